/*
 * Each click on the attached view calls joinSuper on the Activity_super_share passed in, and does
 * nothing else.
 */
package com.melravik.app;

import android.view.View;

class SuperShareButtonListener implements View.OnClickListener{

    final Activity_super_share activity;

    SuperShareButtonListener(Activity_super_share activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.joinSuper();
    }
}
