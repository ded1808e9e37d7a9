/*
 * Sends handler28 a message with the requestCode as what and an empty ArrayList as obj, so a
 * failed request reaches the list in the same shape as a real page.
 */
package com.melravik.app;

import android.os.Message;

import java.util.ArrayList;

class PostEmptyListTask implements Runnable {

    final ShaiDanListResponseHandler handler;

    PostEmptyListTask(ShaiDanListResponseHandler shaiDanListResponseHandler) {
        this.handler = shaiDanListResponseHandler;
    }

    public void run() {
        ArrayList emptyList = new ArrayList();
        Message message = this.handler.activity.handler28.obtainMessage();
        message.what = this.handler.requestCode;
        message.obj = emptyList;
        this.handler.activity.handler28.sendMessage(message);
    }
}
