/*
 * Applies a product list carried in a Message to Activity_Pay's selectedProducts on the handler's
 * thread. what 0 replaces the list and then calls requestCartPay, and what 1 appends to it.
 */
package com.melravik.app;

import android.os.Handler;
import android.os.Message;

import java.util.List;

class ListUpdateHandler extends Handler {
    ListUpdateHandler(Activity_Pay activity){
        this.activity = activity;
    }

    final Activity_Pay activity;

    @Override
    public void handleMessage(Message msg) {
        List list = (List) msg.obj;
        switch (msg.what){
            case 0:
                // A fresh load resets multiplier to 1 before requestCartPay runs again.
                activity.multiplier = 1;
                activity.pullRefreshList.onRefreshComplete();
                activity.selectedProducts.clear();
                activity.selectedProducts.addAll(list);
                activity.requestCartPay();
                break;
            case 1:
                activity.pullRefreshList.onRefreshComplete();
                activity.selectedProducts.addAll(list);
                break;
        }
        // Runs for any what value. Values other than 0 and 1 leave selectedProducts unchanged.
        activity.adapter.notifyDataSetChanged();
    }
}
