package com.melravik.app.swipemenu;

import java.util.ArrayList;
import java.util.List;

/**
 * The buttons a row shows when it is swiped left, filled by a SwipeMenuCreator.
 */
public class SwipeMenu {

    private final List<SwipeMenuItem> menuItems = new ArrayList<SwipeMenuItem>();

    public void addMenuItem(SwipeMenuItem item) {
        menuItems.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return menuItems;
    }
}
