package com.melravik.app;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class WangqiJiexiaoRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final Activity_Wangqi_Jiexiao activity;

	WangqiJiexiaoRefreshListener(Activity_Wangqi_Jiexiao activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		if(!activity.loading){
			activity.showLoading2();
		}
		// This runs even while loading; only showLoading2 is skipped then. Mode 0 replaces the
		// list.
		activity.loadPage(0);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
	}

}
