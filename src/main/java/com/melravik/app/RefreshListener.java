package com.melravik.app;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	private final Activity_ObtainCommodity_new activity;

	RefreshListener(Activity_ObtainCommodity_new activity) {
		this.activity = activity;
	}

	/**
	 * Skipped while a load is running. Reloads the first page of the selected tab.
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		if (!activity.loading) {
			activity.loadProducts(0, activity.tabIndex);
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
	}
}
