/*
 * Applies list pages to Activity_PersonalHomePage on the handler's thread. Message.arg1 picks the
 * data and adapter: 2 carries VOShaiDanRecord items for ShaiDanAdapter, 0 carries VOProduct items
 * for ProductListAdapter2, and 1 carries VOProduct items for ProductWinnerAdapter. These match the
 * arg1 values set by ShaiDanRecordMessenger, ProductListMessenger and ActiveProductMessenger.
 * Message.what picks the mode: 0 resets currentPage to 1, replaces the backing list and installs a
 * new adapter, while 1 appends and notifies the existing adapter. Both modes end the
 * pull-to-refresh.
 */
package com.melravik.app;

import android.os.Handler;
import android.os.Message;

import java.util.List;

import com.melravik.app.adapter.ProductListAdapter2;
import com.melravik.app.adapter.ProductWinnerAdapter;
import com.melravik.app.adapter.ShaiDanAdapter;
import com.melravik.app.model.VOProduct;
import com.melravik.app.model.VOShaiDanRecord;
import com.zhaisoft.lib.utils.Logger;

class PersonalListHandler extends Handler {
    PersonalListHandler(Activity_PersonalHomePage activity){
        this.activity = activity;
    }

    final Activity_PersonalHomePage activity;

    @Override
    public void handleMessage(Message msg) {

        if (msg.arg1 == 2) {
            Logger.info("晒单","2");
            List<VOShaiDanRecord> list = (List<VOShaiDanRecord>) msg.obj;
            switch (msg.what) {
                case 0:
                    // A first page sets currentPage back to 1, so later page requests start
                    // counting again from here.
                    activity.currentPage = 1;
                    activity.refreshListView.onRefreshComplete();
                    activity.shaiDanRecords.clear();
                    activity.shaiDanRecords.addAll(list);

                    // A new adapter is built for every first page, and the later append messages
                    // notify it.
                    activity.overAdapter = new ShaiDanAdapter(activity, activity.listView, activity.shaiDanRecords, activity.overCallback);
                    activity.listView.setAdapter(activity.overAdapter);
                    break;
                case 1:
                    activity.refreshListView.onRefreshComplete();
                    activity.shaiDanRecords.addAll(list);
                    // Assumes an earlier what 0 message built overAdapter.
                    activity.overAdapter.notifyDataSetChanged();
                    break;
            }
        } else {
            // Every arg1 other than 2 lands here. Only 0 and 1 install or notify an adapter, but
            // the products list still changes for other values.
            List<VOProduct> list = (List<VOProduct>) msg.obj;
            switch (msg.what) {
                case 0:
                    activity.currentPage = 1;
                    activity.refreshListView.onRefreshComplete();
                    // products backs both product adapters, so the previous page is cleared before
                    // the new one is added.
                    activity.products.clear();
                    activity.products.addAll(list);
                    if (msg.arg1 == 0) {
                        activity.allAdapter = new ProductListAdapter2(activity, activity.listView, activity.products, activity.allCallback, activity.targetUid, activity.loginUid);
                        activity.listView.setAdapter(activity.allAdapter);
                    } else if (msg.arg1 == 1) {
                        Logger.info("中奖", "第一次加载");
                        activity.inProgressAdapter = new ProductWinnerAdapter(activity, activity.listView, activity.products, activity.inProgressCallback, activity.targetUid, activity.loginUid);
                        activity.listView.setAdapter(activity.inProgressAdapter);
                    }
                    break;
                case 1:
                    activity.refreshListView.onRefreshComplete();
                    activity.products.addAll(list);
                    if (msg.arg1 == 0) {
                        // Relies on a prior what 0 message with the same arg1 having created the
                        // adapter notified here.
                        activity.allAdapter.notifyDataSetChanged();
                    } else if (msg.arg1 == 1) {
                        activity.inProgressAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }
}
