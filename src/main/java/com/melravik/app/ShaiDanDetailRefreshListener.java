/*
 * Pull-to-refresh listener for the detail comment list; a pull-down requests no data and only
 * closes the refresh indicator.
 */
package com.melravik.app;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ShaiDanDetailRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final Activity_ShaiDanDetail activity;

    ShaiDanDetailRefreshListener(Activity_ShaiDanDetail activity) {
        this.activity = activity;
    }

    /**
     * Acts only while activity.loading is false. The onPullUpToRefresh method below does nothing.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (!activity.loading) {
            // While loading, the indicator is left open for ShaiDanDetailMessageHandler, which
            // closes it when the comments arrive.
            activity.refreshListView.onRefreshComplete();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }
}
