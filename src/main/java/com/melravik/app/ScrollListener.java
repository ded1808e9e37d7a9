package com.melravik.app;

import android.view.View;
import android.widget.AbsListView;

/**
 * Once the footer scrolls into view it shows "no more data" on the last page and "loading" before
 * it.
 */
class ScrollListener implements AbsListView.OnScrollListener {
	private final Activity_ObtainCommodity_new activity;

	ScrollListener(Activity_ObtainCommodity_new activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
			boolean lastPage = activity.maxPage != 0 && activity.currentPage >= activity.maxPage;
			activity.noDataText.setVisibility(lastPage ? View.VISIBLE : View.GONE);
			activity.haveDataText.setVisibility(lastPage ? View.GONE : View.VISIBLE);
		}
	}
}
