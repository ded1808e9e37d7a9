/*
 * Applies a page of VOProduct results to Activity_Wangqi_Jiexiao. msg.what picks the mode: 0
 * replaces the product list and resets currentPage to 1, 1 appends to it, and any other value
 * leaves the list alone. The adapter is notified in every case.
 */
package com.melravik.app;

import android.os.Handler;
import android.os.Message;

import com.melravik.app.model.VOProduct;

import java.util.List;

class WangqiJiexiaoHandler extends Handler {
	final Activity_Wangqi_Jiexiao activity;

	WangqiJiexiaoHandler(Activity_Wangqi_Jiexiao activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// This unchecked cast relies on the sender placing a List<VOProduct> in obj, as
		// WangqiJiexiaoPageRunnable does.
		List<VOProduct> list = (List<VOProduct>) msg.obj;

		switch (msg.what) {
		case 0:
			// Mode 0 comes from loadPage(0) on a pull-down, so the list restarts from page 1.
			activity.currentPage = 1;
			activity.refreshListView.onRefreshComplete();
			activity.products.clear();
			activity.products.addAll(list);
			break;
		case 1:
			activity.refreshListView.onRefreshComplete();
			activity.products.addAll(list);
			break;

		default:
			break;
		}
		activity.adapter.notifyDataSetChanged();
	}

}
