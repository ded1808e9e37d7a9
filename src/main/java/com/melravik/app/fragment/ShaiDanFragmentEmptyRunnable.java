/*
 * Sends an empty record list to the fragment's response handler, tagged with the response
 * handler's what code, so the receiving side runs its normal update with no records. It is meant
 * to run on a separate thread; sendMessage queues the message for the handler's own thread.
 */
package com.melravik.app.fragment;

import android.os.Message;

import com.melravik.app.model.VOShaiDanRecord;

import java.util.ArrayList;
import java.util.List;

class ShaiDanFragmentEmptyRunnable implements Runnable {

        final ShaiDanFragmentResponseHandler handler;

        ShaiDanFragmentEmptyRunnable(ShaiDanFragmentResponseHandler handler) {
            this.handler=handler;
        }

        @Override
        public void run() {
            List<VOShaiDanRecord> l=new ArrayList<VOShaiDanRecord>();
            Message msg=handler.fragment.responseHandler.obtainMessage();
            msg.what=handler.what;
            msg.obj=l;
            handler.fragment.responseHandler.sendMessage(msg);

        }
    }
