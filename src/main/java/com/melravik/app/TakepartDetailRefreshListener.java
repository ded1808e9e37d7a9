package com.melravik.app;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class TakepartDetailRefreshListener implements PullToRefreshBase.d<ListView> {
	private final Activity_Multiple_Takepart_Detail activity;

	TakepartDetailRefreshListener(Activity_Multiple_Takepart_Detail activity) {
		this.activity = activity;
	}

	/**
	 * Skipped while a load is running. getDetailList(0) makes the reply replace the details
	 * instead of appending to them.
	 */
	@Override
	public void a(PullToRefreshBase<ListView> refreshView) {
		if (!activity.loading) {
			activity.getDetailList(0);
		}

	}

	@Override
	public void b(PullToRefreshBase<ListView> refreshView) {
	}

}
