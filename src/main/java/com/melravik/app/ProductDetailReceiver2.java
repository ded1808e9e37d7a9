/*
 * Broadcast receiver for the product detail page. onReceive has no body, so each broadcast it gets
 * has no effect.
 */
package com.melravik.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ProductDetailReceiver2 extends BroadcastReceiver {
    final Activity_ProductDetail activity;

    ProductDetailReceiver2(Activity_ProductDetail activity) {
        this.activity = activity;
    }

    public void onReceive(Context context, Intent intent) {
    }
}
