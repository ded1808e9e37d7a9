/*
 * Clears cached message entries by asking ConfigStore to remove whatever matches each of five
 * category names, then confirms with a toast.
 */
package com.melravik.app;

import android.view.View;

import com.melravik.app.db.ConfigStore;

class MessageSettingClearCacheClickListener implements View.OnClickListener {
	
	final Activity_MessageSetting activity;
	
	MessageSettingClearCacheClickListener(Activity_MessageSetting activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The five names match the categories whose *_check switches are stored by this screen's
		// check listeners.
		ConfigStore.removeMatching("system");
		ConfigStore.removeMatching("activity");
		ConfigStore.removeMatching("attention");
		ConfigStore.removeMatching("recommend");
		ConfigStore.removeMatching("other");			
		activity.showToast("清理完成...");
	}
}
