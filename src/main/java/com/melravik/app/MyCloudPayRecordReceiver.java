/*
 * Reloads the pay records with loadData(0, 1) on any received broadcast. This uses type 1 rather
 * than selectedType and does not check activity.loading.
 */
package com.melravik.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MyCloudPayRecordReceiver extends BroadcastReceiver{
	private final Activity_MyCloudPayRecond activity;
	
	MyCloudPayRecordReceiver(Activity_MyCloudPayRecond activity){
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.loadData(0, 1);
	}

}
