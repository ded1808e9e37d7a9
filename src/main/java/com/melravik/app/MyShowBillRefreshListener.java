package com.melravik.app;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MyShowBillRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	private final Activity_MyShowBill activity;
	private final int index;

	MyShowBillRefreshListener(Activity_MyShowBill activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	/**
	 * Skipped while a load is running. Reloads the first page of this listener's tab.
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		if (!activity.loading) {
			activity.loadData(0, index);
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
	}
}
