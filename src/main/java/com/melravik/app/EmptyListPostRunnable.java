/*
 * Posts an empty list to the category screen's handler4, with the page of the
 * CategoryDetailJsonHandler that created it as the message's what.
 */
package com.melravik.app;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

class EmptyListPostRunnable implements Runnable {
	final CategoryDetailJsonHandler handler;

	EmptyListPostRunnable(CategoryDetailJsonHandler obj) {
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
