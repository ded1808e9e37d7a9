/*
 * Button listener for the network-error dialog built by ProductInfoHandler; a click closes the
 * winning-detail activity through finish.
 */
package com.melravik.app;

import android.content.DialogInterface;

class ProductErrorDialogListener implements
        DialogInterface.OnClickListener {

    final ProductInfoHandler owner;

    ProductErrorDialogListener(ProductInfoHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.activity.finish();
    }

}
