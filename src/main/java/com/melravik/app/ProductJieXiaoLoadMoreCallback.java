/*
 * Loads a further page of records when the list adapter on the drawn-product page reaches its end.
 */
package com.melravik.app;

import com.melravik.app.adapter.JoinRecordAdapter;

class ProductJieXiaoLoadMoreCallback implements JoinRecordAdapter.OnLoadMoreListener {
    final Activity_ProductJieXiao activity;

    ProductJieXiaoLoadMoreCallback(Activity_ProductJieXiao activity) {
        this.activity = activity;
    }

    /**
     * The position argument is ignored. Page mode 1 is requested only while no load is running,
     * which keeps two loads from overlapping.
     */
    public void onLoadMore(Integer position) {
        if (!this.activity.loading) {
            this.activity.loadPage(1);
        }
    }
}
