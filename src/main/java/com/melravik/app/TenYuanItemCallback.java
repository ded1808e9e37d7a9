package com.melravik.app;

import com.melravik.app.adapter.ProductGridAdapter2;

/**
 * Supplies the adapter's ProductActionListener: asks the screen for the next page while no load runs.
 */
class TenYuanItemCallback implements ProductGridAdapter2.ProductActionListener {
    private final Activity_TenYuan activity;

    TenYuanItemCallback(Activity_TenYuan activity) {
        this.activity = activity;
    }

    @Override
    public void onPageNumber(Integer number) {
        if (!activity.loading) activity.loadProductPage(1);
    }
}
