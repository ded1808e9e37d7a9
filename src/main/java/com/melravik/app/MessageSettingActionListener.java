/*
 * Click handler that opens the time range dialog by calling showTimeDialog on
 * Activity_MessageSetting.
 */
package com.melravik.app;

import android.view.View;

class MessageSettingActionListener implements View.OnClickListener{

	final Activity_MessageSetting activity;
	
	MessageSettingActionListener(Activity_MessageSetting activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.showTimeDialog();
	}
	
}
