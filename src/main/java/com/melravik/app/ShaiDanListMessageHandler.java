/*
 * Applies record lists delivered as messages to the single list screen. what 0 replaces
 * activity.records and what 1 appends to it; both close the pull-to-refresh indicator. The adapter
 * is notified for every message.
 */
package com.melravik.app;

import android.os.Handler;
import android.os.Message;

import java.util.List;

class ShaiDanListMessageHandler extends Handler {

    final Activity_ShaiDan_List_Single activity;

    ShaiDanListMessageHandler(Activity_ShaiDan_List_Single activity) {
        this.activity = activity;
    }


    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        // msg.obj must be a List, and must be non-null for what 0 or 1, or addAll fails.
        List body = (List) msg.obj;
        switch (msg.what) {
            case 0:
                activity.pullRefreshList.onRefreshComplete();
                activity.records.clear();
                activity.records.addAll(body);
                break;
            case 1:
                activity.pullRefreshList.onRefreshComplete();
                activity.records.addAll(body);
                break;
        }
        activity.adapter.notifyDataSetChanged();

    }

}
