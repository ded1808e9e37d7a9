/*
 * Runs on a worker thread and posts a full, unfiltered product page to the home page's handler22,
 * tagged with the owner's messageType.
 */
package com.melravik.app;

import android.os.Message;

import com.zhaisoft.lib.utils.Logger;

import java.util.List;

class ProductListMessenger implements Runnable {
    ProductListMessenger(ProductPageResponseHandler owner, List list){
        this.owner = owner;
        this.list = list;
    }

    final ProductPageResponseHandler owner;
    final List list;
    @Override
    public void run() {
        Message m = owner.page.handler22.obtainMessage();
        m.what = owner.messageType;
        m.obj = list;
        // arg1 0 marks an unfiltered product list, unlike the 1 and 2 sent by the other
        // messengers.
        m.arg1 = 0;
        owner.page.handler22.sendMessage(m);
        // sendMessage only queues the list, so this size may not include it yet.
        Logger.info("Activity_PersonalHomePage", "list.size= " + owner.page.products.size());
    }
}
