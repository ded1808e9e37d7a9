/*
 * Applies a loaded page to the activity's list: message 0 replaces all items, message 1 appends
 * them, and any other code only redraws.
 */
package com.melravik.app.fragment;

import android.os.Handler;
import android.os.Message;

import java.util.List;

class ShaiDanHandler extends Handler {
    final Activity_ShaiDan_List activity;

    ShaiDanHandler(Activity_ShaiDan_List activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        // obj is cast to List before the switch, for every message code.
        List list = (List) message.obj;
        switch (message.what) {
            case 0:
                activity.items.clear();
                activity.items.addAll(list);
                break;
            case 1:
                activity.items.addAll(list);
                break;
            default:
                break;
        }

        activity.adapter.notifyDataSetChanged();
    }
}
