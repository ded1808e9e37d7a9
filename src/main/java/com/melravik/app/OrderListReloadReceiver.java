/*
 * Broadcast receiver that calls Activity_OrderList.loadOrders when the "reloadOrderList" extra
 * equals "true".
 */
package com.melravik.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class OrderListReloadReceiver extends BroadcastReceiver {
	
	final Activity_OrderList activity;
	
	OrderListReloadReceiver(Activity_OrderList activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		
		// Any other value, such as "false", leaves the list as it is.
		if (intent.getExtras().getString("reloadOrderList").equals("true")) {
			
			activity.loadOrders();
		}
		
	}
}
