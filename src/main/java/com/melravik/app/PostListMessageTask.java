package com.melravik.app;

import android.os.Message;

import com.zhaisoft.lib.utils.Logger;

import java.util.List;

/**
 * Hands a parsed page to the activity's handler28; the list is applied on that handler's thread,
 * not this worker thread.
 */
class PostListMessageTask implements Runnable {

    final ShaiDanListResponseHandler handler;
    final List list;

    PostListMessageTask(ShaiDanListResponseHandler shaiDanListResponseHandler, List itemList) {
        this.handler = shaiDanListResponseHandler;
        this.list = itemList;
    }

    public void run() {
        Message message = this.handler.activity.handler28.obtainMessage();
        message.what = this.handler.requestCode;
        message.obj = this.list;
        this.handler.activity.handler28.sendMessage(message);
        // Logs the size of activity.records, which may not include this list yet if the message is
        // still queued.
        Logger.i("Activity_ShaiDan_List_Single", "list.size= " + this.handler.activity.records.size());
    }
}
