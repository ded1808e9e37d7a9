package com.melravik.app;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ProductJieXiaoRefreshListener implements PullToRefreshBase.d<ListView> {
    final Activity_ProductJieXiao activity;

    ProductJieXiaoRefreshListener(Activity_ProductJieXiao activity) {
        this.activity = activity;
    }

    public void a(PullToRefreshBase<ListView> refreshView) {
        if (!this.activity.loading) {
            this.activity.reloadAfterPay();
        }
    }

    public void b(PullToRefreshBase<ListView> refreshView) {
    }
}
