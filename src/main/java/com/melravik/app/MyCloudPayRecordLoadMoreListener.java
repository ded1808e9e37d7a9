/*
 * Calls loadData(1, selectedType) on Activity_MyCloudPayRecond when the adapter calls onLoadMore,
 * unless activity.loading shows that a request is still running.
 */
package com.melravik.app;

import com.melravik.app.adapter.ProductListAdapter2;

class MyCloudPayRecordLoadMoreListener implements
		ProductListAdapter2.MyCloudPayRecordLoadMoreCallback {
	private final Activity_MyCloudPayRecond activity;

	MyCloudPayRecordLoadMoreListener(Activity_MyCloudPayRecond activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore(Integer yu) {

		if (!activity.loading) {
			activity.loadData(1, activity.selectedType);
		}


	}
}
