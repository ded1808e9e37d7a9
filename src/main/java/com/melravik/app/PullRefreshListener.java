/*
 * Pull-to-refresh listener for Activity_Pay's list that loads nothing: pulling down ends the
 * refresh indicator at once, and pulling up does nothing.
 */
package com.melravik.app;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final Activity_Pay activity;
    PullRefreshListener(Activity_Pay activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.pullRefreshList.onRefreshComplete();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }
}
