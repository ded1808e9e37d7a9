/*
 * On click, dismisses the activity's popupWindow and clears any animation on its popupView.
 */
package com.melravik.app;

import android.view.View;

class PersonalInfoCloseClickListener implements View.OnClickListener {
		final Activity_PersonalInformation activity;

	PersonalInfoCloseClickListener(Activity_PersonalInformation activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.popupWindow.dismiss();
			activity.popupView.clearAnimation();
		}
	}
