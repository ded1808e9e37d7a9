/*
 * Applies queued messages for Activity_TenYuan. Two codes show or hide the cart badge and return
 * at once. For what 0 and 1, the pull-refresh is completed; 0 then resets currentPage to 1 and
 * replaces products, while 1 appends. Every message that does not return early hands the share
 * view's window position to the adapter and redraws the grid.
 */
package com.melravik.app;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.melravik.app.model.VOProduct;

import java.util.List;

class TenYuanMessageHandler extends Handler {
    private final Activity_TenYuan activity;

    TenYuanMessageHandler(Activity_TenYuan activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 69905:
                // msg.obj must be the badge text as a String.
                activity.cartBadge.setVisibility(View.VISIBLE);
                activity.cartBadge.setText((String) msg.obj);
                return;
            case 69906:
                activity.cartBadge.setVisibility(View.GONE);
                return;
            case 0:
                List<VOProduct> freshList = (List<VOProduct>) msg.obj;
                activity.currentPage = 1;
                activity.refreshGrid.onRefreshComplete();
                activity.products.clear();
                activity.products.addAll(freshList);
                break;
            case 1:
                List<VOProduct> moreList = (List<VOProduct>) msg.obj;
                activity.refreshGrid.onRefreshComplete();
                activity.products.addAll(moreList);
                break;
        }

        int[] targetLocation = new int[2];
        activity.shareActionView.getLocationInWindow(targetLocation);
        activity.productAdapter.setTargetLocation(targetLocation);
        activity.productAdapter.notifyDataSetChanged();
    }
}
