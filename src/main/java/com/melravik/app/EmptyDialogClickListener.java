/*
 * Dialog button listener tied to Activity_Order_Add whose onClick body is empty, so a click runs
 * no code of its own.
 */
package com.melravik.app;

import android.content.DialogInterface;

class EmptyDialogClickListener implements DialogInterface.OnClickListener {
   final Activity_Order_Add activity;
   EmptyDialogClickListener(Activity_Order_Add activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {

    }
}
