package com.melravik.app;

import android.content.DialogInterface;

class DialogOkListener implements DialogInterface.OnClickListener {
    final CommonFragmentActivity activity;

    DialogOkListener(CommonFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The OK button of the message dialog only closes it.
        dialog.dismiss();
    }
}
