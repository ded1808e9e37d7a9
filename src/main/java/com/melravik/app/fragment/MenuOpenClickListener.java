package com.melravik.app.fragment;

import android.view.View;

class MenuOpenClickListener implements View.OnClickListener {
	final Activity_Tab1.IndexFragment	fragment;

	MenuOpenClickListener(Activity_Tab1.IndexFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		// Every click calls pullRefreshGrid.setRefreshing(), whichever view was clicked.
		fragment.pullRefreshGrid.setRefreshing();
	}

}
