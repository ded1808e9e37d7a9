/*
 * Delivers a parsed record list from a worker thread to the fragment's response handler, tagging
 * the message with the response handler's what code.
 */
package com.melravik.app.fragment;

import android.os.Message;

import com.melravik.app.model.VOShaiDanRecord;
import com.zhaisoft.lib.utils.Logger;

import java.util.List;

class ShaiDanFragmentPostRunnable implements Runnable {
        final List<VOShaiDanRecord> records;
        final ShaiDanFragmentResponseHandler handler;

        ShaiDanFragmentPostRunnable(ShaiDanFragmentResponseHandler handler,
                                    List<VOShaiDanRecord> records) {
            this.handler=handler;
            this.records=records;
        }

        @Override
        public void run() {
            Message msg=handler.fragment.responseHandler.obtainMessage();
            msg.what=handler.what;
            msg.obj=records;
            handler.fragment.responseHandler.sendMessage(msg);
            // The message is only queued at this point, so the logged size can still be the count
            // from before this list is merged.
            Logger.info("Activity_ShaiDan_List_FragmentActivity", "list.size= "
                    + handler. fragment.records.size());
        }
    }
