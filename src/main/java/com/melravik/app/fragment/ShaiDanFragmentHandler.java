/*
 * Merges record lists delivered by message into the fragment's records. A what of 0 clears and
 * replaces them, as a pull to refresh does; 1 appends a further page; any other code leaves
 * records unchanged. The adapter is notified after every message.
 */
package com.melravik.app.fragment;

import android.os.Handler;
import android.os.Message;

import com.melravik.app.fragment.Activity_ShaiDan_List_FragmentActivity.IndexFragment;
import com.melravik.app.model.VOShaiDanRecord;

import java.util.List;

class ShaiDanFragmentHandler extends Handler {

        final IndexFragment fragment;

        ShaiDanFragmentHandler(IndexFragment fragment) {
            this.fragment = fragment;
        }


        @Override
        public void handleMessage(Message msg) {
            // msg.obj must be a record list, because addAll with null throws NullPointerException.
            @SuppressWarnings("unchecked")
            List<VOShaiDanRecord> list = (List<VOShaiDanRecord>) msg.obj;
            switch (msg.what) {
                case 0:
                    // pull to refresh
                   fragment. records.clear();
                   fragment.records.addAll(list);
                    break;
                case 1:
                    fragment.records.addAll(list);
                    break;
                default:
                    break;
            }
            fragment.adapter.notifyDataSetChanged();
        }
    }
