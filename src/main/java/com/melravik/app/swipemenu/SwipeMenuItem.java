/*
 * Holds the settings of one swipe-menu button. PullToRefreshSwipeMenuListView turns each item into
 * an ImageView and adds up the widths to size the row's menu.
 */
package com.melravik.app.swipemenu;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One button of a row's swipe menu: its background, icon and width in pixels.
 */
public class SwipeMenuItem {

    private final Context context;
    private Drawable background;
    private Drawable icon;
    private int width;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    /**
     * The drawable is loaded from the context's resources at once, not when the menu is built.
     */
    public void setIcon(int resId) {
        icon = context.getResources().getDrawable(resId);
    }

    /**
     * width starts at 0 and gives the button no room until it is set.
     */
    public void setWidth(int width) {
        this.width = width;
    }

    public Drawable getBackground() {
        return background;
    }

    public Drawable getIcon() {
        return icon;
    }

    public int getWidth() {
        return width;
    }
}
