/*
 * Click listener whose onClick body is empty. Setting it makes a view take clicks without any
 * action following.
 */
package com.melravik.app;

import android.view.View;

class PersonalInfoNoOpClickListener implements View.OnClickListener{
		final Activity_PersonalInformation activity;

	PersonalInfoNoOpClickListener(Activity_PersonalInformation activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {

		}
	}
