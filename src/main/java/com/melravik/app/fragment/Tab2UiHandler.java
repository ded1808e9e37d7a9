/*
 * Applies list messages to the Tab2 grid. For what 0, it replaces productList with processProducts
 * of the reply, resets and restarts the adapter, completes the refresh and scrolls to the top. For
 * what 1, it hides the no-data view and appends the reply as it is. Other codes do nothing.
 */
package com.melravik.app.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.melravik.app.model.VOProduct;
import com.zhaisoft.lib.utils.Logger;

import java.util.List;

class Tab2UiHandler extends Handler {
    final Activity_Tab2.IndexFragment fragment;

    Tab2UiHandler(Activity_Tab2.IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // msg.obj must hold a List<VOProduct>, because this cast is unchecked.
        List<VOProduct> responsData = (List<VOProduct>) msg.obj;
        switch (msg.what) {
            case 0:
                Logger.debug("jiexiao", "zhai");
                fragment.pageIndex = 1;
                fragment.productList.clear();
                fragment.productList.addAll(fragment.processProducts(responsData));
                fragment.adapter.reset();
                fragment.adapter.notifyDataSetChanged();
                fragment.adapter.start();
                fragment.onDataRefreshed();
                fragment.pullRefreshGrid.onRefreshComplete();
                fragment.pullRefreshGrid.getRefreshableView().smoothScrollToPosition(0);
                break;
            case 1:
                fragment.noDataView.setVisibility(View.GONE);
                // Appended items skip processProducts, which only the replacing branch applies.
                fragment.productList.addAll(responsData);
                fragment.adapter.notifyDataSetChanged();
                break;
        }
    }
}
