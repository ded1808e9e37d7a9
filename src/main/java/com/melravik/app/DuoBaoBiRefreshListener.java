package com.melravik.app;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class DuoBaoBiRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	private final Activity_MyDuoBaoBi activity;

	DuoBaoBiRefreshListener(Activity_MyDuoBaoBi activity) {
		this.activity = activity;
	}

	/**
	 * Skipped while a load is running. Reloads the first page of the selected type.
	 */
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
