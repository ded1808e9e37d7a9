/*
 * Click listener that calls takePhoto on Activity_Order_Add, then closes its photo popup and
 * clears the popup layout's animation.
 */
package com.melravik.app;

import android.view.View;

class SubmitPopupClickListener implements android.view.View.OnClickListener{
	final Activity_Order_Add activity;
	SubmitPopupClickListener(Activity_Order_Add activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.takePhoto();
		activity.photoPopup.dismiss();
		activity.popupLayout.clearAnimation();
	}
}
