/*
 * Applies a page of points records, posted by the points response callback, to Activity_MyKaDou's
 * accountDetails on the handler's thread, then ends the pull-to-refresh spinner and redraws the
 * list.
 */
package com.melravik.app;

import android.os.Handler;
import android.os.Message;

import com.melravik.app.model.VOAccountDetail;

import java.util.List;

/**
 * what 0 replaces the records with the page in msg.obj, what 1 appends it.
 */
class KaDouHandler extends Handler {

	private final Activity_MyKaDou activity;

	KaDouHandler(Activity_MyKaDou activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		List<VOAccountDetail> list = (List<VOAccountDetail>) msg.obj;
		switch (msg.what) {
		case 0:
			// A reload restarts paging at 1, while an append leaves currentPage untouched. Any
			// other what only stops the spinner and redraws.
			activity.currentPage = 1;
			activity.accountDetails.clear();
			activity.accountDetails.addAll(list);
			break;
		case 1:
			activity.accountDetails.addAll(list);
			break;
		default:
			break;
		}
		activity.pullRefreshList.onRefreshComplete();
		activity.adapter.notifyDataSetChanged();
	}
}
