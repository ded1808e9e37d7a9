package com.melravik.app;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class TakepartRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	private final Activity_Multiple_Takepart activity;

	TakepartRefreshListener(Activity_Multiple_Takepart activity) {
		this.activity = activity;
	}

	/**
	 * Skipped while a load is running. loadData(0) makes the reply replace the list instead of
	 * appending to it.
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		if (!activity.loading) {
			activity.loadData(0);
		}

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
	}

}
