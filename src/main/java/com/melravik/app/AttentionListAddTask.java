/*
 * Hands a parsed page of followed products from a worker thread to MyAttention's handler32. The
 * message carries the requested page number, so the handler knows whether to replace the list or
 * append to it.
 */
package com.melravik.app;

import android.os.Message;

import com.zhaisoft.lib.utils.Logger;

import java.util.List;

class AttentionListAddTask implements Runnable {
    final AttentionListResponseHandler outer;
    final List products;

    AttentionListAddTask(AttentionListResponseHandler outer, List products) {
        this.outer = outer;
        this.products = products;
    }

    @Override
    public void run() {
        Message msg = outer.attention.handler32.obtainMessage();
        msg.what = outer.requestPage;
        msg.obj = products;
        outer.attention.handler32
                .sendMessage(msg);

        Logger.info("MyAttention", "list.size= "
                + outer.attention.products.size());
    }
}
