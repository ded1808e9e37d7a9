/*
 * Sends a parsed page of records to handler24 on the drawn-product page. The page is tagged with
 * the statusCode chosen when its request was made.
 */
package com.melravik.app;

import android.os.Message;

import com.zhaisoft.lib.utils.Logger;

import java.util.List;

class ProductJieXiaoListSender implements Runnable {
    final ProductJieXiaoRecordsHandler handler;
    final List records;


    ProductJieXiaoListSender(ProductJieXiaoRecordsHandler handler, List records) {
        this.handler = handler;
        this.records = records;
    }

    public void run() {
        Message message = this.handler.activity.handler24.obtainMessage();
        message.what = this.handler.statusCode;
        message.obj = this.records;
        // sendMessage only queues the message, so the size logged next may be the count before
        // this page is merged.
        this.handler.activity.handler24.sendMessage(message);
        Logger.info("Activity_ProductJieXiao", "list.size= " + this.handler.activity.records.size());
    }
}
