/*
 * Item-change listener for the cart adapter that receives the new total price and takes no action
 * on it.
 */
package com.melravik.app;

import com.melravik.app.adapter.CartListAdapter;

class MyAttentionIntegerCallback implements CartListAdapter.OnItemChangedListener {
    final MyAttention attention;

    MyAttentionIntegerCallback(MyAttention attention) {
        this.attention = attention;
    }

    @Override
    public void onItemChanged(Integer totalPrice) {
    }
}
