/*
 * Applies posted product pages to MyAttention on the handler's thread. A msg.what of 0 replaces
 * the list and resets currentPage to 1, 1 appends, and other codes change nothing. The adapter is
 * notified in every case.
 */
package com.melravik.app;

import android.os.Handler;
import android.os.Message;

import com.melravik.app.model.VOProduct;

import java.util.List;

class MyAttentionHandler extends Handler {
    final MyAttention attention;

    MyAttentionHandler(MyAttention attention) {
        this.attention = attention;
    }

    @Override
    public void handleMessage(Message msg) {
        List<VOProduct> list = null;

        list = (List<VOProduct>) msg.obj;

        switch (msg.what) {
            case 0:
                attention.currentPage = 1;
                attention.products.clear();
                attention.products.addAll(list);
                break;
            case 1:
                attention.products.addAll(list);
                break;
            default:
                break;
        }
        attention.adapter.notifyDataSetChanged();
    } // end - public void handleMessage( Message msg )
}
