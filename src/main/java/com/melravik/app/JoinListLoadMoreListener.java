/*
 * When the load-more helper fires, it requests the next page in append mode (1), unless a load is
 * already running.
 */
package com.melravik.app;

import com.melravik.app.widget.LoadMoreHelper.OnLoadMoreListener;

class JoinListLoadMoreListener implements OnLoadMoreListener {

	final Activity_Join_List activity;
	
	JoinListLoadMoreListener(Activity_Join_List activity){
		this.activity = activity;
	}
	
	
	@Override
	public void onLoadMore(Integer currentPage) {
		if (!activity.loading) {
			activity.loadRecords(1);
		}
	}
}
