/*
 * Clears the stored "user.uid" to an empty string, then opens Activity_Tab and finishes the splash
 * so Back cannot return to it.
 */
package com.melravik.app;

import android.content.Intent;

import com.zhaisoft.lib.utils.Prefs;

class EnterTabTask implements Runnable {

    final Activity_Splash activity;

    EnterTabTask(Activity_Splash activity_splash) {
        this.activity = activity_splash;
    }

    public void run() {
        Prefs.setValue(Prefs.getPrefs(this.activity), "user.uid", "");
        Intent intent = new Intent(this.activity, Activity_Tab.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
