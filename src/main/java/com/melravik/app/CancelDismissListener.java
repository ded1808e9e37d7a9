/*
 * Negative-button listener for the confirmation dialog built by AddressItemClickListener2;
 * clicking it closes the dialog without selecting an address.
 */
package com.melravik.app;

import android.content.DialogInterface;

class CancelDismissListener implements DialogInterface.OnClickListener {
    final AddressItemClickListener2 parent;

    CancelDismissListener(AddressItemClickListener2 parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
