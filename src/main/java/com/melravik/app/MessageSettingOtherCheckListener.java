/*
 * Stores the "other" switch under other_check in ConfigStore whenever it toggles. The value is the
 * text "true" or "false", not a boolean.
 */
package com.melravik.app;

import android.widget.CompoundButton;

import com.melravik.app.db.ConfigStore;

class MessageSettingOtherCheckListener implements CompoundButton.OnCheckedChangeListener{
	
	final Activity_MessageSetting activity;
	
	MessageSettingOtherCheckListener(Activity_MessageSetting activity){
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			ConfigStore.put(activity, "other_check", "true");
		} else {
			ConfigStore.put(activity, "other_check", "false");
		}
	}
}
