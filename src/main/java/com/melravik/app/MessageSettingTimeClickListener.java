/*
 * Confirms the time range by sending code 1001 to handler7, the code MessageSettingHandler uses to
 * save the picker hours. It then dismisses the dialog if one exists.
 */
package com.melravik.app;

import android.os.Message;
import android.view.View;

class MessageSettingTimeClickListener implements View.OnClickListener {

	final Activity_MessageSetting activity;
	
	MessageSettingTimeClickListener(Activity_MessageSetting activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Message msg = new Message();
		msg.what = 1001;
		activity.handler7.sendMessage(msg);
		if (activity.timeDialog != null) {
			activity.timeDialog.dismiss();
		}
	}
}
