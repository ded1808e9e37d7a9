package com.melravik.app;

import com.melravik.app.adapter.ShaiDanAdapter;

/**
 * Asks for the next page of this tab when the list reaches its end, unless a load runs.
 */
class ShaiDanItemCallback implements ShaiDanAdapter.LoadMoreListener {
	private final Activity_MyShowBill activity;
	private final int index;

	ShaiDanItemCallback(Activity_MyShowBill activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void onReachEnd(Integer position) {
		if (!activity.loading) {
			activity.loadData(1, index);
		}
	}
}
