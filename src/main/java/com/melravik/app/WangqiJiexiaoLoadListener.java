/*
 * Asks Activity_Wangqi_Jiexiao for another page when the adapter requests more, unless a load is
 * already running.
 */
package com.melravik.app;

import com.melravik.app.adapter.WangqiAdapter;

class WangqiJiexiaoLoadListener implements WangqiAdapter.LoadMoreListener {
	final Activity_Wangqi_Jiexiao activity;

	WangqiJiexiaoLoadListener(Activity_Wangqi_Jiexiao activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore(Integer inTotalPage) {
		if(!activity.loading){
			// Mode 1 makes WangqiJiexiaoHandler append the results instead of replacing them.
			activity.loadPage(1);
		}
		
	}

}
