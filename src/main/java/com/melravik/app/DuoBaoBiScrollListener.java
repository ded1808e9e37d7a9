package com.melravik.app;

import android.view.View;
import android.widget.AbsListView;

/**
 * Once the footer scrolls into view it shows "no more data" on the last page and "loading" before
 * it.
 */
class DuoBaoBiScrollListener implements AbsListView.OnScrollListener {
	private final Activity_MyDuoBaoBi activity;

	DuoBaoBiScrollListener(Activity_MyDuoBaoBi activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
			boolean lastPage = activity.pageCount != 0 && activity.page >= activity.pageCount;
			activity.noDataView.setVisibility(lastPage ? View.VISIBLE : View.GONE);
			activity.haveDataView.setVisibility(lastPage ? View.GONE : View.VISIBLE);
		}
	}
}
