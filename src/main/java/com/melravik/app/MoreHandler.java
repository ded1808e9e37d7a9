/*
 * Sets the cache size label on Activity_More for what code 1001 unless the current thread is
 * interrupted, then passes every message on to activity.handler and to the base Handler.
 */
package com.melravik.app;

import android.os.Handler;
import android.os.Message;

class MoreHandler extends Handler {

	private final Activity_More activity;

	MoreHandler(Activity_More activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (!Thread.currentThread().isInterrupted()) {
			switch (msg.what) {
			case 1001:
				activity.sizeText.setText(activity.cacheSize);
				break;

			default:
				break;
			}
		}
		activity.handler.handleMessage(msg);
		super.handleMessage(msg);
	}
}
