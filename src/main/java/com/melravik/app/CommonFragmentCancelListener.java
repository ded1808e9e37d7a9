/*
 * When the dialog is cancelled, Thread.interrupted() clears the interrupt flag of the calling
 * thread, and its result is discarded.
 */
package com.melravik.app;

import android.content.DialogInterface;

class CommonFragmentCancelListener implements DialogInterface.OnCancelListener {
    final CommonFragment fragment;

    CommonFragmentCancelListener(CommonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        Thread.interrupted();
    }
}
