package com.melravik.app;

import com.melravik.app.adapter.ProductWinnerAdapter;

/**
 * Asks for the next page when the list nears its end, unless a load runs.
 */
class ObtainCommodityItemCallback implements ProductWinnerAdapter.LoadMoreListener {
	private final Activity_ObtainCommodity activity;

	ObtainCommodityItemCallback(Activity_ObtainCommodity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore(Integer position) {
		if (!activity.loading) {
			activity.loadData(1);
		}
	}
}
