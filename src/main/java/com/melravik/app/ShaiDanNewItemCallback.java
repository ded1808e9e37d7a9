package com.melravik.app;

import com.melravik.app.adapter.ShaiDanRecordGridAdapter;

/**
 * Asks for the next page of the selected filter when the list nears its end, unless a load runs.
 */
class ShaiDanNewItemCallback implements ShaiDanRecordGridAdapter.LoadMoreListener {
	private final Activity_MyShowBill_new activity;

	ShaiDanNewItemCallback(Activity_MyShowBill_new activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore(Integer position) {
		if (!activity.loading) {
			activity.loadData(1, activity.index);
		}
	}
}
