/*
 * Connects the pull gestures on the drawn-product list to the activity. Pulling down reloads the
 * page; pulling up does nothing.
 */
package com.melravik.app;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ProductJieXiaoRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final Activity_ProductJieXiao activity;

    ProductJieXiaoRefreshListener(Activity_ProductJieXiao activity) {
        this.activity = activity;
    }

    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The loading flag keeps a second pull from starting a reload while one is still running.
        if (!this.activity.loading) {
            this.activity.reloadAfterPay();
        }
    }

    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
    }
}
