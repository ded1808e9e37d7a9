/*
 * When the ShaiDan adapter reaches its end, calls loadPage(1, position) for the stored position,
 * skipped while page.isLoading is set.
 */
package com.melravik.app;

import com.melravik.app.adapter.ShaiDanAdapter.LoadMoreListener;

class HomePageShaiDanListener implements LoadMoreListener {
	final Activity_PersonalHomePage page;
	final int position;

	HomePageShaiDanListener(Activity_PersonalHomePage activity, int position) {
		this.page = activity;
		this.position = position;
	}

	@Override
	public void onReachEnd(Integer param) {
		if (!page.isLoading) {
			page.loadPage(1,position);
		}
	}
}
