package com.melravik.app;

import android.view.View;

class ProductJieXiaoClickListener implements View.OnClickListener {
    final Activity_ProductJieXiao activity;

    ProductJieXiaoClickListener(Activity_ProductJieXiao activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.refreshList.setRefreshing();
    }
}
