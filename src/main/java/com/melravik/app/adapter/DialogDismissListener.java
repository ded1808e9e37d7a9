/*
 * Dialog button handler that closes the dialog it belongs to, whichever button was pressed.
 */
package com.melravik.app.adapter;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    DialogDismissListener(AddressConfirmClickListener outer) {
        this.outer = outer;
    }

    final AddressConfirmClickListener outer;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

    }
}
