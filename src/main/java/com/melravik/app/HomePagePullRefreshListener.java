/*
 * On pull-down, reloads the home page list from the start with loadPage(0, position) unless
 * page.isLoading is set. Pull-up does nothing.
 */
package com.melravik.app;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class HomePagePullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final Activity_PersonalHomePage page;
	/**
	 * Passed unchanged as loadPage's second argument.
	 */
	final int position;

	HomePagePullRefreshListener(Activity_PersonalHomePage activity, int position) {
		this.page = activity;
		this.position = position;
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> ptrListView) {
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> ptrListView) {
		if (!page.isLoading) {
			page.loadPage(0,position);
		}
	}
}
