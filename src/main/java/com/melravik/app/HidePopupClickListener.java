/*
 * Click listener that dismisses Activity_Order_Add's photo popup and stops any animation running
 * on its layout.
 */
package com.melravik.app;

import android.view.View;

class HidePopupClickListener implements android.view.View.OnClickListener{
	final Activity_Order_Add activity;
	HidePopupClickListener(Activity_Order_Add activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.photoPopup.dismiss();
		activity.popupLayout.clearAnimation();
	}
}
