/*
 * Implements ProductListAdapter.LoadMoreListener for Activity_Pay. onLoadMore has an empty body,
 * so a load-more request changes nothing.
 */
package com.melravik.app;

import com.melravik.app.adapter.ProductListAdapter;

class IntegerCallback implements ProductListAdapter.LoadMoreListener {
    IntegerCallback(Activity_Pay activity){
        this.activity = activity;
    }

    final Activity_Pay activity;
    @Override
    public void onLoadMore(Integer productId) {
    }
}
