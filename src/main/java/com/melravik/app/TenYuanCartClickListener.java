/*
 * Opens Activity_Cart from Activity_TenYuan whenever the view holding this listener is clicked.
 */
package com.melravik.app;

import android.content.Intent;
import android.view.View;

import com.melravik.app.fragment.Activity_Cart;

class TenYuanCartClickListener implements View.OnClickListener {
    private final Activity_TenYuan activity;

    TenYuanCartClickListener(Activity_TenYuan activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, Activity_Cart.class);
        activity.startActivity(intent);
    }
}
