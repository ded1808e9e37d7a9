/*
 * Pull-to-refresh listener for the single list screen: a pull-down calls loadPage(0), and a
 * pull-up does nothing.
 */
package com.melravik.app;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ShaiDanListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final Activity_ShaiDan_List_Single activity;

    ShaiDanListRefreshListener(Activity_ShaiDan_List_Single activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // showLoading2 is skipped while loading, but loadPage(0) runs on every pull regardless.
        if(!activity.loading){
            activity.showLoading2();
        }
        activity.loadPage(0);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }
}
