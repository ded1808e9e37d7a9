/*
 * Handler that applies a loaded page of VOHuodong items to Activity_Huodong's list, ends the
 * pull-to-refresh state and refreshes the adapter.
 */
package com.melravik.app;

import android.os.Handler;
import android.os.Message;

import com.melravik.app.model.VOHuodong;

import java.util.List;

class HuodongHandler extends Handler {
    final Activity_Huodong activity;

    HuodongHandler(Activity_Huodong activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The cast is unchecked. An obj that is not a List throws ClassCastException here, and
        // wrong element types fail only when an item is used.
        List<VOHuodong> userList = (List<VOHuodong>) msg.obj;
        switch (msg.what) {
            // 0：重新加载第一页；1：追加下一页
            case 0:
                // Resets the page counter, because the list is rebuilt from the first page.
                activity.currentPage = 1;
                activity.listView.onRefreshComplete();
                activity.huodongList.clear();
                activity.huodongList.addAll(userList);
                break;
            case 1:
                activity.listView.onRefreshComplete();
                activity.huodongList.addAll(userList);
                break;
            default:
                break;
        }
        // Runs for every what value, including unknown ones that leave the list unchanged.
        activity.adapter.notifyDataSetChanged();
    }
}
