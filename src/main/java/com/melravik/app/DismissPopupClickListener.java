/*
 * Click listener that closes Activity_Order_Add's photo popup and clears the slide-in animation
 * left on its layout.
 */
package com.melravik.app;

import android.view.View;

class DismissPopupClickListener implements android.view.View.OnClickListener{
	final Activity_Order_Add activity;
	DismissPopupClickListener(Activity_Order_Add activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.photoPopup.dismiss();
		activity.popupLayout.clearAnimation();
	}
}
