/*
 * Handles taps on a row's swipe menu by cancelling the follow of the product at that position. The
 * menu and item index are ignored, so every menu item does the same.
 */
package com.melravik.app;

import com.melravik.app.swipemenu.SwipeMenu;
import com.melravik.app.model.VOProduct;
import com.melravik.app.newpulltorefresh.PullToRefreshSwipeMenuListView;

class MyAttentionSwipeItemListener implements PullToRefreshSwipeMenuListView.OnMenuItemClickListener {
    final MyAttention attention;

    MyAttentionSwipeItemListener(MyAttention attention) {
        this.attention = attention;
    }

    @Override
    public void onMenuItemClick(int position, SwipeMenu menu, int index) {
        VOProduct product = attention.products.get(position);
        attention.cancelFollow(product);
    }
}
