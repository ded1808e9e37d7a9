package com.melravik.app;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class KaDouRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	private final Activity_MyKaDou activity;

	KaDouRefreshListener(Activity_MyKaDou activity) {
		this.activity = activity;
	}

	/**
	 * Skipped while a load is running. Reloads the first page of the selected tab's type.
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		if (!activity.loading) {
			activity.requestPage(0, activity.requestType);
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
	}
}
