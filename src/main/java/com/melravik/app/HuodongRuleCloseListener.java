/*
 * Closes the rules screen: a click on any view holding this listener finishes the
 * Activity_Super_huodong_guize it holds.
 */
package com.melravik.app;

import android.view.View;

class HuodongRuleCloseListener implements View.OnClickListener {
    private final Activity_Super_huodong_guize activity;

    HuodongRuleCloseListener(Activity_Super_huodong_guize activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
