package com.melravik.app;

import com.melravik.app.adapter.ShowBillAdapter;

/**
 * Asks for the next page of this tab when the list nears its end, unless a load runs.
 */
class WeiShaiDanItemCallback implements ShowBillAdapter.LoadMoreListener {
	private final Activity_MyShowBill activity;
	private final int index;

	WeiShaiDanItemCallback(Activity_MyShowBill activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void onLoadMore(Integer position) {
		if (!activity.loading) {
			activity.loadData(1, index);
		}
	}
}
