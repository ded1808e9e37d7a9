/*
 * Opens Activity_Category from Activity_Tab whenever the view holding this listener is clicked.
 */
package com.melravik.app;

import android.content.Intent;
import android.view.View;

class TabCategoryClickListener implements View.OnClickListener {
    private final Activity_Tab activity;

    TabCategoryClickListener(Activity_Tab activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, Activity_Category.class);
        activity.startActivity(intent);
    }
}
