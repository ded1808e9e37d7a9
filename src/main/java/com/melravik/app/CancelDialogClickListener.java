/*
 * Dialog button listener bound to Activity_Order_Add whose onClick takes no action, leaving any
 * closing to the dialog itself.
 */
package com.melravik.app;

import android.content.DialogInterface;

class CancelDialogClickListener implements DialogInterface.OnClickListener {
    final Activity_Order_Add activity;
    CancelDialogClickListener(Activity_Order_Add activity) {
        this.activity = activity;
    }


    public void onClick(DialogInterface dialog, int which) {
    }
}
