package com.melravik.app;

import android.os.Message;

import com.melravik.app.model.VOProduct;

import java.util.List;

class WangqiJiexiaoPageRunnable implements Runnable {
	final WangqiJiexiaoPageResponseHandler handler;
	final List<VOProduct> list;

	WangqiJiexiaoPageRunnable(WangqiJiexiaoPageResponseHandler handler,
			List<VOProduct> list) {
		this.handler = handler;
		this.list = list;
	}

	/**
	 * Sends the page mode in msg.what and the parsed list in msg.obj to the activity's handler.
	 */
	@Override
	public void run() {
		Message msg = handler.activity.handler.obtainMessage();
		msg.what = handler.page;
		msg.obj = list;
		handler.activity.handler.sendMessage(msg);
	}

}
