/*
 * On every global layout pass where the soft keyboard looks hidden, asks the activity to verify
 * the entered count.
 */
package com.melravik.app;

import android.view.View;
import android.view.ViewTreeObserver;

import com.melravik.app.config.AppConfig;

class SmartCarLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final Activity_SmartCar activity;
    final  View rootView;

    SmartCarLayoutListener(Activity_SmartCar activity, View view) {
        this.activity = activity;
        this.rootView = view;
    }

    @Override
    public void onGlobalLayout() {
        // a small height difference means the soft keyboard is hidden
        int heightDiff = this.rootView.getRootView().getHeight() - this.rootView.getHeight();
        // With a 1920 px root and a 1900 px view the difference is 20, so the count is verified;
        // 1920 against 1100 gives 820, and nothing happens.
        if (heightDiff <= 100) {
            this.activity.adjustCount(AppConfig.NumberChange.VERIFY);
        }

    }
}
