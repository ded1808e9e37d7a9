package com.melravik.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A like or comment made on a record ("dianzan_pinglun_refresh") reloads the first page of this
 * receiver's tab.
 */
class MyShowBillBroadcastReceiver extends BroadcastReceiver {
	private final Activity_MyShowBill activity;
	private final int index;

	MyShowBillBroadcastReceiver(Activity_MyShowBill activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.loadData(0, index);
	}
}
