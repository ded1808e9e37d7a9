/*
 * Finishes the login activity whenever the broadcast it is registered for arrives; the intent's
 * contents are not read.
 */
package com.melravik.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LoginFinishReceiver extends BroadcastReceiver {

	final Activity_Login activity;
	
	LoginFinishReceiver(Activity_Login activity){
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		activity.finish();
	}
}
