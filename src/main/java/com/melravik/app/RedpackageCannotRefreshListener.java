/*
 * A pull-down on the used or expired red-packet list reloads page one through loadRedpackages(0)
 * while no load runs. A pull-up does nothing.
 */
package com.melravik.app;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RedpackageCannotRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	private final Activity_MyRedpackage_Cannot activity;

	RedpackageCannotRefreshListener(Activity_MyRedpackage_Cannot activity) {
		this.activity = activity;
	}

	/**
	 * Skipped while a load is running. Reloads the first page.
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// The loading check keeps a pull from starting a second request while one is still in
		// flight.
		if (!activity.loading) {
			activity.loadRedpackages(0);
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
	}
}
