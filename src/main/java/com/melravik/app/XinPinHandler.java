/*
 * Applies a page of VOProduct results to Activity_XinPin's grid. A msg.what of 0 resets pageNo to
 * 1 and replaces products, 1 appends, and other values change nothing. The adapter is notified
 * each time.
 */
package com.melravik.app;

import android.os.Handler;
import android.os.Message;

import com.melravik.app.model.VOProduct;

import java.util.List;

class XinPinHandler extends Handler {
	final Activity_XinPin activity;

	XinPinHandler(Activity_XinPin activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		List<VOProduct> list = (List<VOProduct>) msg.obj;

		switch (msg.what) {
		case 0:
			// pageNo goes back to 1 because after a replace the grid holds only the first page
			// again.
			activity.pageNo = 1;
			activity.pullRefreshGrid.onRefreshComplete();
			activity.products.clear();
			activity.products.addAll(list);
			break;
		case 1:
			activity.pullRefreshGrid.onRefreshComplete();
			activity.products.addAll(list);
			break;

		default:
			break;
		}
		activity.adapter.notifyDataSetChanged();
	}

}
