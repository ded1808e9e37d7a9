/*
 * Runs on a worker thread and hands a filtered product list to the home page's handler22 as a
 * Message, so that handler applies the list on its own thread.
 */
package com.melravik.app;

import android.os.Message;

import java.util.List;

class ActiveProductMessenger implements Runnable {
    ActiveProductMessenger(ActiveProductResponseHandler owner, List list){
        this.owner = owner;
        this.list = list;
    }

    final ActiveProductResponseHandler owner;
    final List list;
    @Override
    public void run() {
        Message m = owner.page.handler22.obtainMessage();
        m.what = owner.messageType;
        m.obj = list;
        // arg1 1 sets this list apart from the other messengers, which send 0 and 2.
        m.arg1 = 1;
        owner.page.handler22.sendMessage(m);
    }
}
