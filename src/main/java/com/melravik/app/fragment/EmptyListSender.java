/*
 * Posts an empty product list to the fragment's main handler under the owner's request code, so a
 * non-200 result still reaches the list-handling path as a zero-item message.
 */
package com.melravik.app.fragment;

import android.os.Message;

import com.melravik.app.model.VOProduct;

import java.util.ArrayList;
import java.util.List;

class EmptyListSender implements Runnable {
	final ProductListResponseHandler	owner;

	EmptyListSender(ProductListResponseHandler owner) {
		this.owner = owner;
	}
	@Override
	public void run() {
		List<VOProduct> list = new ArrayList<VOProduct>();
		Message msg = owner.fragment.mainHandler.obtainMessage();
		msg.what = owner.requestCode;
		msg.obj = list;
		owner.fragment.mainHandler.sendMessage(msg);
	}
}
