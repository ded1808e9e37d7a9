/*
 * Forwards any click on the view it is attached to to the activity's submitSign method.
 */
package com.melravik.app;

import android.view.View;

class SignUpdateClickListener implements View.OnClickListener {

    final Activity_SignUpdate activity;

    SignUpdateClickListener(Activity_SignUpdate activity_signUpdate) {
        this.activity = activity_signUpdate;
    }

    @Override
    public void onClick(View view) {
        this.activity.submitSign();
    }
}
