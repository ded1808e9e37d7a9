/*
 * Load-more callback for ProductListAdapter2. It calls loadPage(1, position) unless page.isLoading
 * is true, so repeated triggers during a load are ignored.
 */
package com.melravik.app;

import com.melravik.app.adapter.ProductListAdapter2.MyCloudPayRecordLoadMoreCallback;

class HomePageTabListener implements MyCloudPayRecordLoadMoreCallback {
	final Activity_PersonalHomePage page;
	final int position;

	HomePageTabListener(Activity_PersonalHomePage activity, int position) {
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
