package com.melravik.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A change to a winning record ("zhongjiang_record.reload") reloads the first page.
 */
class ObtainCommodityBroadcastReceiver extends BroadcastReceiver {
	private final Activity_ObtainCommodity activity;

	ObtainCommodityBroadcastReceiver(Activity_ObtainCommodity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.loadData(0);
	}
}
