/*
 * Opens a confirmation dialog for one address row on the adapter's context. The positive button
 * gets a ConfirmDialogListener and the negative a DialogDismissListener, both handed this object
 * so they can read its adapter and position fields.
 */
package com.melravik.app.adapter;

import android.view.View;

/**
 * 地址确认监听器
 */
class AddressConfirmClickListener implements View.OnClickListener {
	final MemberAddressAdapter adapter;
	final int position;

	AddressConfirmClickListener(MemberAddressAdapter memberAddressAdapter, int p) {
		this.adapter = memberAddressAdapter;
		this.position = p;
	}

	@Override
	public void onClick(View v) {
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(adapter.context);
		builder.setMessage("确定此收货地址吗？确定后将不可修改");
		builder.setPositiveButton("确定", new ConfirmDialogListener(this));
		builder.setNegativeButton("取消", new DialogDismissListener(this));
		builder.show();
	}
}
