package com.view.wheelview;

import android.app.Activity;

/** Stands in for the wheelview library's ScreenInfo: the screen size in pixels. */
public class ScreenInfo {
    private final Activity activity;

    public ScreenInfo(Activity activity) {
        this.activity = activity;
    }

    public int getHeight() {
        return activity.getResources().getDisplayMetrics().heightPixels;
    }
}
