/*
 * Posts an empty record list to the activity's response handler, tagged with the response
 * handler's what code, so error paths still send the activity a message. It is meant to run on its
 * own thread; the handler receives the message on its own looper.
 */
package com.melravik.app.fragment;

import android.os.Message;

import com.melravik.app.model.VOShaiDanRecord;

import java.util.ArrayList;
import java.util.List;

class ShaiDanListEmptyRunnable implements Runnable {

        final ShaiDanListResponseHandler handler;

        ShaiDanListEmptyRunnable(ShaiDanListResponseHandler handler) {
            this.handler=handler;
        }

        @Override
        public void run() {
            List<VOShaiDanRecord> l=new ArrayList<VOShaiDanRecord>();
            Message msg=handler.activity.responseHandler.obtainMessage();
            msg.what=handler.what;
            msg.obj=l;
            handler.activity.responseHandler.sendMessage(msg);

        }
    }
