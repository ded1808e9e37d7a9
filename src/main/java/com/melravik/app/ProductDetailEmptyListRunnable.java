/*
 * Sends an empty record list to the product detail page's recordHandler, tagged with the what code
 * of the join-list handler that created it.
 */
package com.melravik.app;

import android.os.Message;

import java.util.ArrayList;

class ProductDetailEmptyListRunnable implements Runnable {
    final ProductDetailJoinListHandler source;

    ProductDetailEmptyListRunnable(ProductDetailJoinListHandler source) {
        this.source = source;
    }

    public void run() {
        // An empty list, not null, so a receiver that casts obj to List and adds it still works.
        ArrayList list = new ArrayList();
        Message message = this.source.activity.recordHandler.obtainMessage();
        message.what = this.source.what;
        message.obj = list;
        this.source.activity.recordHandler.sendMessage(message);
    }
}
