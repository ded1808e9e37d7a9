/*
 * Stores the attention switch under attention_check in ConfigStore on every toggle. The value is
 * written as the text "true" or "false", not a boolean.
 */
package com.melravik.app;

import android.widget.CompoundButton;

import com.melravik.app.db.ConfigStore;

class MessageSettingAttentionCheckListener implements CompoundButton.OnCheckedChangeListener{
	
	final Activity_MessageSetting activity;
	
	MessageSettingAttentionCheckListener(Activity_MessageSetting activity){
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			ConfigStore.put(activity, "attention_check", "true");
		} else {
			ConfigStore.put(activity, "attention_check", "false");
		}
	}
	
}
