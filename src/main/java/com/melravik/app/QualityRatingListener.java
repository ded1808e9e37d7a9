/*
 * Copies each change of the quality rating bar into the activity's pending comment as a
 * whole-number star string.
 */
package com.melravik.app;

import android.widget.RatingBar;

class QualityRatingListener implements RatingBar.OnRatingBarChangeListener {
	
	final Activity_OrderDetail activity;
	
	QualityRatingListener(Activity_OrderDetail activity) {
		this.activity = activity;
	}

	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating,
			boolean fromUser) {
		activity.rating2.setProgress((int)activity.rating2.getRating());
		// Casting with (int) drops any fraction, so a rating of 4.5 is stored as "4".
		activity.comment.star_quality = String.valueOf((int)rating);
	}
}
