package com.melravik.app;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final Activity_Pay activity;
    PullRefreshListener(Activity_Pay activity) {
        this.activity = activity;
    }

    @Override
    public void a(PullToRefreshBase<ListView> refreshView) {
        activity.pullRefreshList.l();
    }

    @Override
    public void b(PullToRefreshBase<ListView> refreshView) {

    }
}
