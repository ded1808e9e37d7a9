/*
 * Applies product lists delivered by message to the cart fragment. A what of 0 replaces the list,
 * resets page to 1 and fetches ongoing orders; 1 appends; 1000 restores products from
 * productsCopy. The empty layout follows the size of msg.obj, and the adapter's selectAll runs
 * after every message, with any exception only printed.
 */
package com.melravik.app.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.melravik.app.model.VOProduct;
import com.zhaisoft.lib.utils.Logger;

import java.util.List;

class CartListHandler extends Handler {

    final Activity_Cart.IndexFragment fragment;

    CartListHandler(Activity_Cart.IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        @SuppressWarnings("unchecked")
        List<VOProduct> list = (List<VOProduct>) msg.obj;
        // msg.obj must be a List for every what, including 1000, because its size is read before
        // the switch. Visibility therefore reflects the delivered list, not fragment.products.
        if (list.size() > 0) {
            fragment.emptyLayout.setVisibility(View.GONE);
        } else {
            fragment.emptyLayout.setVisibility(View.VISIBLE);
        }

        switch (msg.what) {
            case 0:
                fragment. page = 1;
                fragment. products.clear();
                fragment. products.addAll(list);
                fragment. productAdapter.notifyDataSetChanged();
                fragment.updateSelection();
                fragment.fetchOngoingOrders();
                break;
            case 1:
                fragment.products.addAll(list);
                break;
            case 1000:
                Logger.debug("Activity_Cart", "hhihi");
                fragment.products.clear();
                fragment.products.addAll(fragment.productsCopy);
                fragment.updateSelection();

                break;
            default:
                break;
        }
        try {
            fragment.productAdapter.selectAll();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
