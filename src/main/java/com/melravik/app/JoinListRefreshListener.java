/*
 * A pull-down starts a full reload in mode 0, which JoinListHandler treats as replace. It is
 * skipped while a load is in flight, and a pull-up does nothing.
 */
package com.melravik.app;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class JoinListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

	final Activity_Join_List activity;

	JoinListRefreshListener(Activity_Join_List activity){
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		if (!activity.loading) {
			activity.loadRecords(0);
		}						
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		
	}
}
