/*
 * Positive-button listener for the address confirmation dialog. It closes the dialog, then passes
 * the row position captured at tap time to Activity_UsualAddress.confirmAddress.
 */
package com.melravik.app;

import android.content.DialogInterface;

class ConfirmSelectListener implements DialogInterface.OnClickListener {
    final AddressItemClickListener2 parent;
    final int position;

    ConfirmSelectListener(AddressItemClickListener2 parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        parent.activity.confirmAddress(position);
    }
}
