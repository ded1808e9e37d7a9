/*
 * Posts an empty VOProduct list to Activity_TenYuan's uiHandler, tagged with the owning
 * ProductListHandler's what code, so an error reply still produces a list message.
 */
package com.melravik.app;

import android.os.Message;

import com.melravik.app.model.VOProduct;

import java.util.ArrayList;
import java.util.List;

class SendEmptyListRunnable implements Runnable {
    final ProductListHandler handler;

    SendEmptyListRunnable(ProductListHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        // 发送消息通知界面更新
        List<VOProduct> list = new ArrayList<VOProduct>();
        // obtainMessage takes a Message from the pool that is already targeted at uiHandler.
        Message msg = handler.activity.uiHandler.obtainMessage();
        msg.what = handler.what;
        msg.obj = list;
        handler.activity.uiHandler.sendMessage(msg);
    }
}
