/*
 * Load-more callback for the join record list. It calls loadJoinList(1) only while
 * activity.loading is false, so overlapping loads are skipped.
 */
package com.melravik.app;

import com.melravik.app.adapter.JoinRecordAdapter.OnLoadMoreListener;

class ProductDetailTabCallback implements OnLoadMoreListener {
	final Activity_ProductDetail activity;

	ProductDetailTabCallback(Activity_ProductDetail activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore(Integer param) {
		if (!activity.loading){
			activity.loadJoinList(1);
		}
	}
}
