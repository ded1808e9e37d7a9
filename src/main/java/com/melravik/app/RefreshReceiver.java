/*
 * Reloads the share-order list from page 0 on every broadcast it receives; the intent's action and
 * extras are not read.
 */
package com.melravik.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RefreshReceiver extends BroadcastReceiver
	{
		final Activity_ShaiDan_List_Single activity;

		RefreshReceiver(Activity_ShaiDan_List_Single single)
		{
			this.activity = single;
		}

		public void onReceive(Context context, Intent intent)
		{
			this.activity.loadPage(0);
		}
}
