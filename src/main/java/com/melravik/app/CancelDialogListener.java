/*
 * Dialog button listener whose click only dismisses the dialog and changes nothing else in
 * Activity_UsualAddress.
 */
package com.melravik.app;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final Activity_UsualAddress activity;

    CancelDialogListener(Activity_UsualAddress activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
