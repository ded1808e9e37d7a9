/*
 * Each click on the attached view finishes the Activity_super_huodong_canyu passed to the
 * constructor, which returns to the previous screen.
 */
package com.melravik.app;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

    final Activity_super_huodong_canyu activity;

    FinishClickListener(Activity_super_huodong_canyu activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
