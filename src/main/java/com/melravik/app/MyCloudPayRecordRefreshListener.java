/*
 * On pull-down, calls loadData(0, selectedType) unless activity.loading shows that a request is
 * still running. Pull-up is ignored.
 */
package com.melravik.app;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MyCloudPayRecordRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	private final Activity_MyCloudPayRecond activity;

	MyCloudPayRecordRefreshListener(Activity_MyCloudPayRecond activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		if (!activity.loading) {
			activity.loadData(0, activity.selectedType);
		}

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
	}

}
