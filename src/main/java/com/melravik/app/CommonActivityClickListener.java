/*
 * Click listener that asks CommonActivity to reload its content through onReload on every tap.
 */
package com.melravik.app;

import android.view.View;

class CommonActivityClickListener implements View.OnClickListener {
    final CommonActivity activity;

    CommonActivityClickListener(CommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onReload();
    }
}
