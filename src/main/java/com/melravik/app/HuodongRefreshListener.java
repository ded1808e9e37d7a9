package com.melravik.app;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-to-refresh listener. Pulling down calls loadHuodong(0) unless a load is already running,
 * and pulling up does nothing.
 */
class HuodongRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final Activity_Huodong activity;

    HuodongRefreshListener(Activity_Huodong activity) {
        this.activity = activity;
    }

    // 刷新时重新加载列表
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The flag check stops a pull during a running load from starting a second request.
        if (!activity.loading) {
            activity.loadHuodong(0);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    }
}
