/*
 * Applies a posted list to the records of Activity_MyDuoBaoBi on the handler's thread. What 0
 * resets page to 1 and replaces the records, what 1 appends, and both end the pull-to-refresh.
 * Every message refreshes the adapter.
 */
package com.melravik.app;

import android.os.Handler;
import android.os.Message;

import java.util.List;

class MyDuoBaoBiMessageHandler extends Handler {

	private final Activity_MyDuoBaoBi activity;

	MyDuoBaoBiMessageHandler(Activity_MyDuoBaoBi activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		List list = (List) msg.obj;
		switch (msg.what) {
		case 0:
			activity.page = 1;
			activity.pullRefreshListView.onRefreshComplete();
			activity.records.clear();
			activity.records.addAll(list);
			break;
		case 1:
			activity.pullRefreshListView.onRefreshComplete();
			activity.records.addAll(list);
			break;
		default:
			break;
		}

		activity.adapter.notifyDataSetChanged();

	}
}
