package com.melravik.app.fragment;

import android.os.Handler;
import android.os.Message;

class ForwardingHandler extends Handler {
	final Activity_Tab1.IndexFragment	fragment;

	ForwardingHandler(Activity_Tab1.IndexFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		// Messages go to the base fragment's handler unless the current thread's interrupt flag is set, in
		// which case they are dropped.
		if (!Thread.currentThread().isInterrupted()) {
			switch (msg.what) {
				default:
					fragment.handler.handleMessage(msg);
					break;
			}
			super.handleMessage(msg);
		}
	}
}
