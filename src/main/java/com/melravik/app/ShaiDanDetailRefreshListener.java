package com.melravik.app;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ShaiDanDetailRefreshListener implements PullToRefreshBase.d<ListView> {

    final Activity_ShaiDanDetail activity;

    ShaiDanDetailRefreshListener(Activity_ShaiDanDetail activity) {
        this.activity = activity;
    }

    /**
     * Acts only while activity.loading is false. The b method below does nothing.
     */
    @Override
    public void a(PullToRefreshBase<ListView> refreshView) {
        if (!activity.loading) {
            activity.refreshListView.l();
        }
    }

    @Override
    public void b(PullToRefreshBase<ListView> refreshView) {

    }
}
