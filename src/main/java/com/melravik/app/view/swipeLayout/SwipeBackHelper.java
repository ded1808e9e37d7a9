package com.melravik.app.view.swipeLayout;

import android.app.Activity;
import android.view.View;

/**
 * Gives an activity swipe-back: create it in onCreate, call onActivityCreate there and onPostCreate
 * from the activity's onPostCreate.
 */
public class SwipeBackHelper {

    private final Activity activity;
    private SwipeBackLayout swipeBackLayout;

    public SwipeBackHelper(Activity activity) {
        this.activity = activity;
    }

    public void onActivityCreate() {
        swipeBackLayout = new SwipeBackLayout(activity);
    }

    /**
     * The content view is set by now, so the layout can wrap it.
     */
    public void onPostCreate() {
        swipeBackLayout.attachToActivity(activity);
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }

    public View findViewById(int id) {
        return swipeBackLayout.findViewById(id);
    }
}
