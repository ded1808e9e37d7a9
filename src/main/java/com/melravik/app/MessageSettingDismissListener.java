/*
 * Closes the time dialog without saving anything; the null check covers the case where timeDialog
 * was never set.
 */
package com.melravik.app;

import android.view.View;

class MessageSettingDismissListener implements View.OnClickListener {
	final Activity_MessageSetting activity;
	
	MessageSettingDismissListener(Activity_MessageSetting activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.timeDialog != null) {
			activity.timeDialog.dismiss();
		}
	}
	
}
