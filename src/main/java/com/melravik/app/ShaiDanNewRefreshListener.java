package com.melravik.app;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ShaiDanNewRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	private final Activity_MyShowBill_new activity;

	ShaiDanNewRefreshListener(Activity_MyShowBill_new activity) {
		this.activity = activity;
	}

	/**
	 * Skipped while a load is running. Reloads the first page of the selected filter.
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		if (!activity.loading) {
			activity.loadData(0, activity.index);
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
	}
}
