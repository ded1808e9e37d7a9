/*
 * Delivers a parsed product list to the uiHandler of Activity_TenYuan under the owner's
 * messageWhat, for TenYuanMessageHandler to apply.
 */
package com.melravik.app;

import android.os.Message;

import com.melravik.app.model.VOProduct;
import com.zhaisoft.lib.utils.Logger;

import java.util.List;

class TenYuanListSendTask implements Runnable {
    private final TenYuanListResponseHandler owner;
    private final List<VOProduct> list;

    TenYuanListSendTask(TenYuanListResponseHandler owner, List<VOProduct> list) {
        this.owner = owner;
        this.list = list;
    }

    @Override
    public void run() {
        Message message = owner.activity.uiHandler.obtainMessage();
        message.what = owner.messageWhat;
        message.obj = list;
        owner.activity.uiHandler.sendMessage(message);
        // This is logged right after queuing, so the size may still be the count from before this
        // list is applied.
        Logger.info("Activity_TenYuan", "list.size= " + owner.activity.products.size());
    }
}
