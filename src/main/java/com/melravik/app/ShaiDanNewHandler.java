/*
 * Applies pages of bill records to Activity_MyShowBill_new on the handler's looper, changing the
 * activity's recordList and currentPage in place.
 */
package com.melravik.app;

import android.os.Handler;
import android.os.Message;

import com.melravik.app.model.VOShaiDanRecord;

import java.util.List;

/**
 * what 0 replaces the records with the page in msg.obj, what 1 appends it.
 */
class ShaiDanNewHandler extends Handler {

	private final Activity_MyShowBill_new activity;

	ShaiDanNewHandler(Activity_MyShowBill_new activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		List<VOShaiDanRecord> list = (List<VOShaiDanRecord>) msg.obj;
		switch (msg.what) {
		case 0:
			// Only a reload resets currentPage, and the append case leaves it as it is.
			activity.currentPage = 1;
			activity.recordList.clear();
			activity.recordList.addAll(list);
			break;
		case 1:
			activity.recordList.addAll(list);
			break;
		default:
			break;
		}
		// Reached for every what, unknown values included, so the pull animation ends and the
		// adapter redraws either way.
		activity.refreshListView.onRefreshComplete();
		activity.adapter.notifyDataSetChanged();
	}
}
