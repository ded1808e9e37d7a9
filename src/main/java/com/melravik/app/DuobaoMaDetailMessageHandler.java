/*
 * Applies a list posted from another thread to the records of
 * Activity_Multiple_Takepart_DuobaoMaDetail, on the handler's thread: what 0 replaces the records,
 * what 1 appends to them, and any other code leaves them unchanged.
 */
package com.melravik.app;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.List;

class DuobaoMaDetailMessageHandler extends Handler {

	private final Activity_Multiple_Takepart_DuobaoMaDetail activity;

	DuobaoMaDetailMessageHandler(
			Activity_Multiple_Takepart_DuobaoMaDetail activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		List list = (List) msg.obj;
		switch (msg.what) {
		case 0:
			activity.records.clear();
			activity.records.addAll(list);
			break;
		case 1:
			activity.records.addAll(list);
			break;
		default:
			break;
		}

		// The progress view is hidden for every message, including unknown what codes.
		if (activity.progressView != null)
			activity.progressView.setVisibility(View.GONE);

	}
}
