package com.melravik.app;

import android.view.View;

import com.handmark.pulltorefresh.library.a.f;

class MessageSettingClearCacheClickListener implements View.OnClickListener {
	
	final Activity_MessageSetting activity;
	
	MessageSettingClearCacheClickListener(Activity_MessageSetting activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// These five names match the prefixes of the *_check keys that the checkbox listeners
		// write.
		f.a("system");
		f.a("activity");
		f.a("attention");
		f.a("recommend");
		f.a("other");			
		activity.showToast("清理完成...");
	}
}
