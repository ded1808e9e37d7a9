package com.melravik.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A change to a winning record ("zhongjiang_record.reload") reloads the first page of the selected
 * tab.
 */
class ReloadReceiver extends BroadcastReceiver {
	private final Activity_ObtainCommodity_new activity;

	ReloadReceiver(Activity_ObtainCommodity_new activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.loadProducts(0, activity.tabIndex);
	}
}
