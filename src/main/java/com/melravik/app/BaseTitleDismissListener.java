/*
 * Dialog button listener that only dismisses the dialog it was clicked in; the held activity is
 * not consulted.
 */
package com.melravik.app;

import android.content.DialogInterface;

class BaseTitleDismissListener implements DialogInterface.OnClickListener {
    final BaseTitleFragmentActivity activity;

    BaseTitleDismissListener(BaseTitleFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
