/*
 * Copies each change of the attitude rating bar into the activity's pending comment as a
 * whole-number star string.
 */
package com.melravik.app;

import android.widget.RatingBar;

class AttitudeRatingListener implements RatingBar.OnRatingBarChangeListener {
	
	final Activity_OrderDetail activity;
	
	AttitudeRatingListener(Activity_OrderDetail activity) {
		this.activity = activity;
	}

	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating,
			boolean fromUser) {
		activity.rating1.setProgress((int)activity.rating1.getRating());
		// Casting with (int) drops any fraction, so a rating of 3.5 is stored as "3".
		activity.comment.star_attitude = String.valueOf((int)rating);
	}
}
