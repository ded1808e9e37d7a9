/*
 * Stores the recommend switch under recommend_check in ConfigStore on every change. The value is
 * saved as the text "true" or "false", not a boolean.
 */
package com.melravik.app;

import android.widget.CompoundButton;

import com.melravik.app.db.ConfigStore;

class MessageSettingRecommendCheckListener implements CompoundButton.OnCheckedChangeListener{

	final Activity_MessageSetting activity;
	
	MessageSettingRecommendCheckListener(Activity_MessageSetting activity){
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			ConfigStore.put(activity, "recommend_check", "true");
		} else {
			ConfigStore.put(activity, "recommend_check", "false");
		}
	}
	
}
