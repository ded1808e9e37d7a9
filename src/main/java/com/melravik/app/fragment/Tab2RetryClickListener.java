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
    }
}
