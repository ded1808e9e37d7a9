package com.melravik.app;

import com.melravik.app.adapter.ProductGridAdapter2;

/**
 * Supplies the adapter's ProductActionListener and declares no methods of its own.
 */
class TenYuanItemCallback implements ProductGridAdapter2.ProductActionListener {
    private final Activity_TenYuan activity;

    TenYuanItemCallback(Activity_TenYuan activity) {
        this.activity = activity;
    }
}
