/*
 * Stores the system switch under system_check in ConfigStore whenever it toggles. The value is the
 * text "true" or "false", not a boolean.
 */
package com.melravik.app;

import android.widget.CompoundButton;

import com.melravik.app.db.ConfigStore;

class MessageSettingSystemCheckListener implements CompoundButton.OnCheckedChangeListener{

	final Activity_MessageSetting activity;
	
	MessageSettingSystemCheckListener(Activity_MessageSetting activity){
		this.activity = activity ;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			ConfigStore.put(activity, "system_check", "true");
		} else {
			ConfigStore.put(activity, "system_check", "false");
		}
	}	 
	
}
