/*
 * On click, dismisses activity.popupWindow and clears popupView's animation, the same two steps as
 * the close listener.
 */
package com.melravik.app;

import android.view.View;

class PersonalInfoDismissClickListener implements View.OnClickListener{
		final Activity_PersonalInformation activity;

	PersonalInfoDismissClickListener(Activity_PersonalInformation activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			activity.popupWindow.dismiss();
			activity.popupView.clearAnimation();
		}
	}
