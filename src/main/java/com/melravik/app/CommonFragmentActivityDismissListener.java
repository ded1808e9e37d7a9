/*
 * Dialog click listener for CommonFragmentActivity; clicking any button dismisses the dialog and
 * nothing else happens.
 */
package com.melravik.app;

import android.content.DialogInterface;

class CommonFragmentActivityDismissListener implements DialogInterface.OnClickListener {
    final CommonFragmentActivity activity;

    CommonFragmentActivityDismissListener(CommonFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
