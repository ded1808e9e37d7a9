/*
 * Builds the swipe menu for each row with a single item. The item has an orange-red background
 * from RGB 249, 63, 37, a width of 90 dip converted to pixels through MyAttention.dipToPx with the
 * activity's resources, and the delete icon.
 */
package com.melravik.app;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.melravik.app.swipemenu.SwipeMenu;
import com.melravik.app.swipemenu.SwipeMenuCreator;
import com.melravik.app.swipemenu.SwipeMenuItem;

class MyAttentionSwipeMenuCreator implements SwipeMenuCreator {
    final MyAttention attention;

    MyAttentionSwipeMenuCreator(MyAttention attention) {
        this.attention = attention;
    }

    @Override
    public void create(SwipeMenu menu) {
        SwipeMenuItem openItem = new SwipeMenuItem(
                attention);
        openItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
        openItem.setWidth(MyAttention.dipToPx(90, attention.getResources()));
        openItem.setIcon(R.drawable.ic_delete);
        menu.addMenuItem(openItem);
    }

}
