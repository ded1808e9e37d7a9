package com.melravik.app;

import android.widget.CompoundButton;

import com.handmark.pulltorefresh.library.a.f;

class MessageSettingAttentionCheckListener implements CompoundButton.OnCheckedChangeListener{
	
	final Activity_MessageSetting activity;
	
	MessageSettingAttentionCheckListener(Activity_MessageSetting activity){
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// attention_check is overwritten on every change with the string "true" or "false", not a
		// boolean.
		if (isChecked) {
			f.a(activity, "attention_check", "true");
		} else {
			f.a(activity, "attention_check", "false");
		}
	}
	
}
