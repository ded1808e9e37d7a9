/*
 * Pulling the grid down shows the screen's loading view and reloads from page 0, but only while no
 * load is running; pulling up does nothing.
 */
package com.melravik.app;

import com.melravik.app.widget.GridViewWithHeaderAndFooter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ProductListRefreshListener implements PullToRefreshBase.OnRefreshListener2<GridViewWithHeaderAndFooter> {
	final Activity_CategoryDetail detail;

	ProductListRefreshListener(Activity_CategoryDetail obj) {
		detail = obj;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridViewWithHeaderAndFooter> pulltorefreshbase) {
		if (!detail.loading) {
			detail.showLoading2();
			detail.loadPage(0);
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridViewWithHeaderAndFooter> pulltorefreshbase) {
	}
}
