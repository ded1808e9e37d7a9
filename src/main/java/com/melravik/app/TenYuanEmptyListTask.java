/*
 * Sends an empty product list to the uiHandler of Activity_TenYuan under the owner's messageWhat,
 * after a non-200 response. TenYuanMessageHandler then clears or leaves the grid and completes the
 * pull-refresh.
 */
package com.melravik.app;

import android.os.Message;

import com.melravik.app.model.VOProduct;

import java.util.ArrayList;
import java.util.List;

class TenYuanEmptyListTask implements Runnable {
    private final TenYuanListResponseHandler owner;

    TenYuanEmptyListTask(TenYuanListResponseHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        List<VOProduct> empty = new ArrayList<>();
        Message message = owner.activity.uiHandler.obtainMessage();
        message.what = owner.messageWhat;
        message.obj = empty;
        owner.activity.uiHandler.sendMessage(message);
    }
}
