/*
 * Runs on a worker thread and posts a page of VOShaiDanRecord items to the home page's handler22,
 * tagged with the owner's messageType.
 */
package com.melravik.app;

import android.os.Message;

import com.zhaisoft.lib.utils.Logger;

import java.util.List;

class ShaiDanRecordMessenger implements Runnable {

    ShaiDanRecordMessenger(ShaiDanPageResponseHandler owner, List list){
        this.owner = owner;
        this.list = list;
    }
    final ShaiDanPageResponseHandler owner;
    final List list;

    @Override
    public void run() {
        Message m = owner.page.handler22.obtainMessage();
        m.what = owner.messageType;
        m.obj = list;
        // arg1 2 separates record lists from the product lists, which use 0 and 1.
        m.arg1 = 2;
        owner.page.handler22.sendMessage(m);
        // This logs the size of the products list, not of the record list just queued.
        Logger.info("Activity_PersonalHomePage", "list.size= " + owner.page.products.size());
    }
}
