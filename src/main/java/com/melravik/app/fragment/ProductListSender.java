/*
 * Posts a parsed product list to the fragment's main handler as a message whose what is the
 * owner's request code.
 */
package com.melravik.app.fragment;

import android.os.Message;

import com.melravik.app.model.VOProduct;
import com.zhaisoft.lib.utils.Logger;

import java.util.List;

class ProductListSender implements Runnable {
	final ProductListResponseHandler owner;
	final List<VOProduct> list;

	ProductListSender(ProductListResponseHandler owner, List<VOProduct> list) {
		this.owner = owner;
		this.list = list;
	}
	@Override
	public void run() {
		Message msg = owner.fragment.mainHandler.obtainMessage();
		msg.what = owner.requestCode;
		msg.obj = list;
		owner.fragment.mainHandler.sendMessage(msg);
		// sendMessage only queues the message, so the logged size may not yet include this list.
		Logger.log("Activity_Tab1", "list.size= " + owner.fragment.productList.size());
	}
}
