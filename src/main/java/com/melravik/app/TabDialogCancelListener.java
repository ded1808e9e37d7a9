/*
 * Button handler for a dialog shown by Activity_Tab: it only dismisses the dialog and takes no
 * other action.
 */
package com.melravik.app;

import android.content.DialogInterface;

class TabDialogCancelListener implements DialogInterface.OnClickListener {
    private final Activity_Tab activity;

    TabDialogCancelListener(Activity_Tab activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
