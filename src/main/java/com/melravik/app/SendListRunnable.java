/*
 * Runs on a new thread started by ProductListHandler. It wraps the parsed product list, which may
 * be null or empty, in a uiHandler Message carrying that handler's what code, and sends it.
 */
package com.melravik.app;

import android.os.Message;

import com.melravik.app.model.VOProduct;
import com.zhaisoft.lib.utils.Logger;

import java.util.List;

class SendListRunnable implements Runnable {
    final ProductListHandler handler;
    final List<VOProduct> list;

    SendListRunnable(ProductListHandler handler, List<VOProduct> list) {
        this.handler = handler;
        this.list = list;
    }

    @Override
    public void run() {
        // 发送消息通知界面更新
        Message msg = handler.activity.uiHandler.obtainMessage();
        msg.what = handler.what;
        msg.obj = list;
        handler.activity.uiHandler.sendMessage(msg);
        // sendMessage only queues the message, so the logged size of activity.products may not yet
        // include the list just sent.
        Logger.i("Activity_TenYuan", "list.size= "
                + handler.activity.products.size());
    }
}
