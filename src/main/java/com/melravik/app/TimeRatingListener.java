/*
 * Copies each change of the time rating bar into the activity's pending comment as a whole-number
 * star string.
 */
package com.melravik.app;

import android.widget.RatingBar;

class TimeRatingListener implements RatingBar.OnRatingBarChangeListener {
	
	final Activity_OrderDetail activity;
	
	TimeRatingListener(Activity_OrderDetail activity) {
		this.activity = activity;
	}

	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating,
			boolean fromUser) {
		activity.rating3.setProgress((int)activity.rating3.getRating());
		// Casting with (int) drops any fraction, so a rating of 2.5 is stored as "2".
		activity.comment.star_time = String.valueOf((int)rating);
	}
}
