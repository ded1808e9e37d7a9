/*
 * Runs on the dialog's confirm button: it dismisses the dialog, then calls confirmAddress with the
 * stored row position, which requires the adapter's context to be an Activity_UsualAddress.
 */
package com.melravik.app.adapter;

import android.content.DialogInterface;

import com.melravik.app.Activity_UsualAddress;

class ConfirmDialogListener implements DialogInterface.OnClickListener {
	private final AddressConfirmClickListener parent;

	ConfirmDialogListener(AddressConfirmClickListener addressConfirmClickListener) {
		this.parent = addressConfirmClickListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		((Activity_UsualAddress) this.parent.adapter.context).confirmAddress(this.parent.position);
	}
}
