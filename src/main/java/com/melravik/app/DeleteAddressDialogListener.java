/*
 * Confirm-button listener for deleting one address. It closes the confirmation dialog, shows a
 * loading dialog, then asks Activity_UsualAddress to delete the MemberAddressInfo bound when this
 * listener was built.
 */
package com.melravik.app;

import android.content.DialogInterface;

import com.melravik.app.model.MemberAddressInfo;

class DeleteAddressDialogListener implements DialogInterface.OnClickListener {
    final Activity_UsualAddress activity;
    final MemberAddressInfo address;

    DeleteAddressDialogListener(Activity_UsualAddress activity,
                                MemberAddressInfo address) {
        this.activity = activity;
        this.address = address;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Shown before deleteAddress so that the wait message is up while the request runs.
        activity.showLoadingDialog("正在删除地址，请耐心等待");
        activity.deleteAddress(address);
    }
}
