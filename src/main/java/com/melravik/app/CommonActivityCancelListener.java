/*
 * Dialog button listener for CommonActivity that closes the dialog it belongs to and does nothing
 * else on click.
 */
package com.melravik.app;

import android.content.DialogInterface;

class CommonActivityCancelListener implements DialogInterface.OnClickListener {
    final CommonActivity activity;

    CommonActivityCancelListener(CommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
