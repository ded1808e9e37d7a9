package com.melravik.app.fragment;

import android.view.View;

class Tab2RetryClickListener implements View.OnClickListener {
    final Activity_Tab2.IndexFragment fragment;

    Tab2RetryClickListener(Activity_Tab2.IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View arg0) {
        fragment.pullRefreshGrid.setRefreshing();
        // the served pull-to-refresh (2.1.1) calls the listener only on a finger pull
        new Tab2RefreshListener(fragment).onPullDownToRefresh(fragment.pullRefreshGrid);
    }
}
