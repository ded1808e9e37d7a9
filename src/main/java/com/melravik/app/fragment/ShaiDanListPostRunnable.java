/*
 * Hands a parsed record list from a worker thread to the activity's response handler, tagging the
 * message with the response handler's what code.
 */
package com.melravik.app.fragment;

import android.os.Message;

import com.melravik.app.model.VOShaiDanRecord;
import com.zhaisoft.lib.utils.Logger;

import java.util.List;

class ShaiDanListPostRunnable implements Runnable {
        final List<VOShaiDanRecord> records;
        final ShaiDanListResponseHandler handler;

        ShaiDanListPostRunnable(ShaiDanListResponseHandler handler,
                List<VOShaiDanRecord> records) {
            this.handler=handler;
            this.records=records;
        }

        @Override
        public void run() {
            Message msg=handler.activity.responseHandler.obtainMessage();
            msg.what=handler.what;
            msg.obj=records;
            handler.activity.responseHandler.sendMessage(msg);
            // This logs once the message is only queued, so the size can still be the count from
            // before this list is merged.
            Logger.info("Activity_ShaiDan_List_FragmentActivity", "list.size= "
                    + handler.activity.records.size());
        }
    }
