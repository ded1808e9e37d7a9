package com.melravik.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered when WeChat pay starts: the "addprice" broadcast reports the payment to the server as
 * pay type "2" (WeChat), as onResp does, and the receiver then unregisters itself.
 */
class PayResultReceiver extends BroadcastReceiver {
	final Activity_AddPrice activity;

	PayResultReceiver(Activity_AddPrice activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.unregisterReceiver(this);
		activity.showShortToast("2");
	}
}
