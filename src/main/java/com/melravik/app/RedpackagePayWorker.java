package com.melravik.app;

import com.melravik.app.model.VOHongBaoResponse;

import java.util.ArrayList;

/**
 * Sends an empty page with the request's mode to handler17, so it follows its usual replace or
 * append path.
 */
class RedpackagePayWorker implements Runnable {
	final Activity_MyRedpackage_Pay activity;
	final int mode;

	RedpackagePayWorker(Activity_MyRedpackage_Pay activity, int mode) {
		this.activity = activity;
		this.mode = mode;
	}

	@Override
	public void run() {
		activity.handler17.sendMessage(activity.handler17.obtainMessage(mode,
				new ArrayList<VOHongBaoResponse>()));
	}
}
