/*
 * Delivers the list parsed by ProductPageJsonHandler to the category screen's handler4 from its
 * own thread, with that handler's page as the message's what.
 */
package com.melravik.app;

import android.os.Message;

import com.zhaisoft.lib.utils.Logger;

import java.util.List;

class PageListPostRunnable implements Runnable {
	final ProductPageJsonHandler handler;
	final List list;

	PageListPostRunnable(ProductPageJsonHandler obj, List list1) {
		handler = obj;
		list = list1;
	}

	@Override
	public void run() {
		Message message = handler.detail.handler4.obtainMessage();
		message.what = handler.page;
		message.obj = list;
		handler.detail.handler4.sendMessage(message);
		// The size logged is read right after sending, so it may not yet include this list.
		Logger.info("Activity_TenYuan", (new StringBuilder()).append("list.size= ")
				.append(handler.detail.products.size()).toString());
	}
}
