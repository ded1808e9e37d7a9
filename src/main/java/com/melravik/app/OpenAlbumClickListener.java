/*
 * Click listener that opens AlbumActivity with the slide-in/slide-out transition, then closes
 * Activity_Order_Add's photo popup and clears its layout animation.
 */
package com.melravik.app;

import android.content.Intent;
import android.view.View;

import com.king.photo.activity.AlbumActivity;

class OpenAlbumClickListener implements android.view.View.OnClickListener{
	final Activity_Order_Add activity;
	OpenAlbumClickListener(Activity_Order_Add activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity,
				AlbumActivity.class);
		activity.startActivity(intent);
		// overridePendingTransition applies to the startActivity call just before it, so it has to
		// follow that call directly.
		activity.overridePendingTransition(R.anim.activity_translate_in,
				R.anim.activity_translate_out);
		activity.photoPopup.dismiss();
		activity.popupLayout.clearAnimation();
	}
}
