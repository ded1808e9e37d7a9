package com.melravik.app;

import android.os.Handler;
import android.os.Message;

import java.util.List;

/**
 * msg.arg1 names the tab the page belongs to (0 published records, 1 unpublished bills); what 0
 * replaces that tab's list, what 1 appends to it.
 */
class MyShowBillHandler extends Handler {

	private final Activity_MyShowBill activity;

	MyShowBillHandler(Activity_MyShowBill activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		List list = (List) msg.obj;
		if (msg.arg1 == 0) {
			if (msg.what == 0) {
				activity.recordList.clear();
			}
			activity.recordList.addAll(list);
			activity.recordAdapter.notifyDataSetChanged();
		} else {
			if (msg.what == 0) {
				activity.weiShaiDanList.clear();
			}
			activity.weiShaiDanList.addAll(list);
			activity.weiShaiDanAdapter.notifyDataSetChanged();
		}
		activity.refreshListView.onRefreshComplete();
	}
}
