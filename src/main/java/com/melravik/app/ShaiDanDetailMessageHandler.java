/*
 * Applies comment lists delivered as messages to the detail screen. what 0 replaces
 * activity.comments and what 1 appends to it; both close the pull-to-refresh indicator. The
 * adapter is notified for every message.
 */
package com.melravik.app;

import android.os.Handler;
import android.os.Message;

import java.util.List;

class ShaiDanDetailMessageHandler extends Handler {

    final Activity_ShaiDanDetail activity;

    ShaiDanDetailMessageHandler(Activity_ShaiDanDetail activity) {
        this.activity = activity;
    }


    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        // msg.obj must be a List for every message, and must be non-null for what 0 or 1, or
        // addAll fails.
        List body = (List) msg.obj;
        switch (msg.what) {
            case 0:
                activity.refreshListView.onRefreshComplete();
                activity.comments.clear();
                activity.comments.addAll(body);
                break;
            case 1:
                activity.refreshListView.onRefreshComplete();
                activity.comments.addAll(body);
                break;
        }
        activity.commentAdapter.notifyDataSetChanged();
    }

}
