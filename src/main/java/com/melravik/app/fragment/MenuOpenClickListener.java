package com.melravik.app.fragment;

import android.view.View;

class MenuOpenClickListener implements View.OnClickListener {
	final Activity_Tab1.IndexFragment	fragment;

	MenuOpenClickListener(Activity_Tab1.IndexFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		// Every click refreshes pullRefreshGrid, whichever view was clicked; the served
		// pull-to-refresh (2.1.1) tells the listener only of a finger pull, so it is asked here.
		fragment.pullRefreshGrid.setRefreshing();
		new Tab1RefreshListener(fragment).onPullDownToRefresh(fragment.pullRefreshGrid);
	}

}
