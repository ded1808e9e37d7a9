/*
 * Item-click listener for the cart fragment's list; its handler body is empty, so clicks on cart
 * rows do nothing.
 */
package com.melravik.app.fragment;

import android.view.View;
import android.widget.AdapterView;

class CartItemClickListener implements AdapterView.OnItemClickListener {
    final Activity_Cart.IndexFragment fragment;

    CartItemClickListener(Activity_Cart.IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    }
}
