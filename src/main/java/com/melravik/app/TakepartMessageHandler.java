/*
 * Applies a posted VOMultiGoRecord list to Activity_Multiple_Takepart on the handler's thread.
 * What 0 replaces the records and what 1 appends, and both end the pull-to-refresh. Every message
 * notifies the adapter.
 */
package com.melravik.app;

import android.os.Handler;
import android.os.Message;

import java.util.List;

class TakepartMessageHandler extends Handler {

	private final Activity_Multiple_Takepart activity;

	TakepartMessageHandler(Activity_Multiple_Takepart activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		List<Activity_Multiple_Takepart.VOMultiGoRecord> list = (List<Activity_Multiple_Takepart.VOMultiGoRecord>) msg.obj;
		switch (msg.what) {
		case 0:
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
