/*
 * Applies a page of winning records, posted by ObtainCommodityResponseCallback, to
 * Activity_ObtainCommodity's productList. It then ends the pull-to-refresh spinner and redraws the
 * list.
 */
package com.melravik.app;

import android.os.Handler;
import android.os.Message;

import com.melravik.app.model.VOProduct;

import java.util.List;

/**
 * what 0 replaces the winning records with the page in msg.obj, what 1 appends it.
 */
class ObtainCommodityHandler extends Handler {

	private final Activity_ObtainCommodity activity;

	ObtainCommodityHandler(Activity_ObtainCommodity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		List<VOProduct> list = (List<VOProduct>) msg.obj;
		switch (msg.what) {
		case 0:
			// A reload resets paging to 1, and an append keeps currentPage. Any other what only
			// stops the spinner and redraws.
			activity.currentPage = 1;
			activity.productList.clear();
			activity.productList.addAll(list);
			break;
		case 1:
			activity.productList.addAll(list);
			break;
		default:
			break;
		}
		activity.refreshListView.onRefreshComplete();
		activity.productAdapter.notifyDataSetChanged();
	}
}
