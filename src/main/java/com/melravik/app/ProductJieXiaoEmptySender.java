/*
 * Sends an empty record list to handler24 on the drawn-product page, tagged with the records
 * handler's statusCode. It runs when the server rejects the record request.
 */
package com.melravik.app;

import android.os.Message;

import java.util.ArrayList;

class ProductJieXiaoEmptySender implements Runnable {
    final ProductJieXiaoRecordsHandler handler;

    ProductJieXiaoEmptySender(ProductJieXiaoRecordsHandler handler) {
        this.handler = handler;
    }

    public void run() {
        // An empty list, not null, so the receiver can treat it like any other page of records.
        ArrayList list = new ArrayList();
        Message message = this.handler.activity.handler24.obtainMessage();
        message.what = this.handler.statusCode;
        message.obj = list;
        this.handler.activity.handler24.sendMessage(message);
    }
}
