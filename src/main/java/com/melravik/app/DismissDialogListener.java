/*
 * Dialog button handler that closes the dialog it belongs to and does nothing else.
 */
package com.melravik.app;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    DismissDialogListener(Activity_Pay activity){
        this.activity = activity;
    }

    final Activity_Pay activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
