/*
 * Looks up the IP through ApiClient, then posts a SaveIpRunnable to the activity's handler so that
 * saving runs on that handler's thread.
 */
package com.melravik.app;

import com.melravik.app.net.ApiClient;

class FetchIpRunnable implements Runnable {
	final Activity_Regist2 activity;

	FetchIpRunnable(Activity_Regist2 activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		String ip = ApiClient.getInstance(activity).getIpLocation();
		activity.handler.post(new SaveIpRunnable(this, ip));
	}

}
