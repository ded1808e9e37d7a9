/*
 * Pull-to-refresh listener for Activity_XinPin's grid. Pulling down reloads from the first page
 * unless a load is running, and pulling up does nothing.
 */
package com.melravik.app;

import com.melravik.app.widget.GridViewWithHeaderAndFooter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class XinPinRefreshListener implements PullToRefreshBase.OnRefreshListener2<GridViewWithHeaderAndFooter> {
	final Activity_XinPin activity;

	XinPinRefreshListener(Activity_XinPin activity) {
		this.activity = activity;
	}


	@Override
	public void onPullDownToRefresh(PullToRefreshBase<GridViewWithHeaderAndFooter> refreshView) {
		if(!activity.loading){
			// Mode 0 replaces the products. Unlike WangqiJiexiaoRefreshListener, a pull during a
			// load starts no second request.
			activity.loadProducts(0);
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<GridViewWithHeaderAndFooter> refreshView) {

	}

}
