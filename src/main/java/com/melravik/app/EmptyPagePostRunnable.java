/*
 * Sends the category screen's handler4 an empty list, tagged with the page of the
 * ProductPageJsonHandler that created it, in the same message shape as a loaded page.
 */
package com.melravik.app;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

class EmptyPagePostRunnable implements Runnable {
	final ProductPageJsonHandler handler;

	EmptyPagePostRunnable(ProductPageJsonHandler obj) {
		handler = obj;
	}

	@Override
	public void run() {
		List list = new ArrayList();
		Message message = handler.detail.handler4.obtainMessage();
		message.what = handler.page;
		message.obj = list;
		handler.detail.handler4.sendMessage(message);
	}
}
