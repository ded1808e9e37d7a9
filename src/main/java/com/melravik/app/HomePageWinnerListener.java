/*
 * Load-more callback for ProductWinnerAdapter. It calls loadPage(1, position) for its stored
 * position, but only while page.isLoading is false.
 */
package com.melravik.app;

import com.melravik.app.adapter.ProductWinnerAdapter.LoadMoreListener;

class HomePageWinnerListener implements LoadMoreListener {
	final Activity_PersonalHomePage page;
	final int position;

	HomePageWinnerListener(Activity_PersonalHomePage activity, int position) {
		this.page = activity;
		this.position = position;
	}

	@Override
	public void onLoadMore(Integer param) {
		if (!page.isLoading) {
			page.loadPage(1,position);
		}
	}
}
