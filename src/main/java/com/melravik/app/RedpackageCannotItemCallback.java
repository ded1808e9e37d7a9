package com.melravik.app;

import com.melravik.app.adapter.RedpackageCannotAdapter;

/**
 * Asks for the next page when the list nears its end, unless a load runs.
 */
class RedpackageCannotItemCallback implements RedpackageCannotAdapter.LoadMoreListener {
	private final Activity_MyRedpackage_Cannot activity;

	RedpackageCannotItemCallback(Activity_MyRedpackage_Cannot activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore(Integer position) {
		if (!activity.loading) {
			activity.loadRedpackages(1);
		}
	}
}
