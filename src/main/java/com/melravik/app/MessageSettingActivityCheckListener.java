/*
 * Stores the activity-message switch under activity_check in ConfigStore each time it toggles. The
 * value is the text "true" or "false", not a boolean.
 */
package com.melravik.app;

import android.widget.CompoundButton;

import com.melravik.app.db.ConfigStore;

class MessageSettingActivityCheckListener implements CompoundButton.OnCheckedChangeListener{

	final Activity_MessageSetting activity ;
	
	MessageSettingActivityCheckListener(Activity_MessageSetting activity){
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			ConfigStore.put(activity, "activity_check", "true");
		} else {
			ConfigStore.put(activity, "activity_check", "false");
		}
	}
}
