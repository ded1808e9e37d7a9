/*
 * Sends the parsed news list to detail.detailHandler as a Message's obj, so the list is handled on
 * that handler's thread.
 */
package com.melravik.app;

import android.os.Message;

import java.util.List;

class NewsListPoster implements Runnable {

	final NewsListResponseHandler handler;
	final List list;

	NewsListPoster(NewsListResponseHandler handler, List list) {
		this.handler = handler;
		this.list = list;
	}

	@Override
	public void run() {
		Message msg = handler.detail.detailHandler.obtainMessage();
		msg.obj = list;

		handler.detail.detailHandler.sendMessage(msg);
	}
}
