package com.melravik.app;

import com.melravik.app.adapter.KaDouAdapter;

/**
 * Asks for the next page of the selected type when the list nears its end, unless a load runs.
 */
class KaDouItemCallback implements KaDouAdapter.LoadMoreListener {
	private final Activity_MyKaDou activity;

	KaDouItemCallback(Activity_MyKaDou activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore(Integer position) {
		if (!activity.loading) {
			activity.requestPage(1, activity.requestType);
		}
	}
}
