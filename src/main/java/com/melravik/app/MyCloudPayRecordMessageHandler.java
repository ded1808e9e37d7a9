/*
 * Applies a posted product list to Activity_MyCloudPayRecond on the handler's thread. What 0
 * resets page to 1 and replaces products, what 1 appends, and both end the pull-to-refresh. The
 * adapter is notified for every message.
 */
package com.melravik.app;

import android.os.Handler;
import android.os.Message;

import com.melravik.app.model.VOProduct;

import java.util.List;

class MyCloudPayRecordMessageHandler extends Handler {

	private final Activity_MyCloudPayRecond activity;

	MyCloudPayRecordMessageHandler(Activity_MyCloudPayRecond activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		List<VOProduct> list = (List<VOProduct>) msg.obj;
		switch (msg.what) {
		case 0:
			activity.page = 1;
			activity.pullRefreshListView.onRefreshComplete();
			activity.products.clear();
			activity.products.addAll(list);
			break;
		case 1:
			activity.pullRefreshListView.onRefreshComplete();
			activity.products.addAll(list);
			break;
		default:
			break;
		}

		activity.adapter.notifyDataSetChanged();

	}
}
