package com.melravik.app;

import android.view.View;

class ProductJieXiaoClickListener implements View.OnClickListener {
    final Activity_ProductJieXiao activity;

    ProductJieXiaoClickListener(Activity_ProductJieXiao activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.refreshList.setRefreshing();
        // the served pull-to-refresh (2.1.1) calls the listener only on a finger pull
        new ProductJieXiaoRefreshListener(activity).onPullDownToRefresh(activity.refreshList);
    }
}
