/*
 * Confirm button of an Activity_Tab dialog. It dismisses the dialog first, then kills the app's
 * own process, which ends every component running in it.
 */
package com.melravik.app;

import android.content.DialogInterface;
import android.os.Process;

class TabExitConfirmListener implements DialogInterface.OnClickListener {
    private final Activity_Tab activity;

    TabExitConfirmListener(Activity_Tab activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Process.killProcess(Process.myPid());
    }
}
