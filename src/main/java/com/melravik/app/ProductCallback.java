package com.melravik.app;

import com.melravik.app.adapter.CommodityAdapter;

/**
 * Asks for the next page of the selected tab when the list nears its end, unless a load runs.
 */
class ProductCallback implements CommodityAdapter.LoadMoreListener {
	private final Activity_ObtainCommodity_new activity;

	ProductCallback(Activity_ObtainCommodity_new activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore(Integer position) {
		if (!activity.loading) {
			activity.loadProducts(1, activity.tabIndex);
		}
	}
}
