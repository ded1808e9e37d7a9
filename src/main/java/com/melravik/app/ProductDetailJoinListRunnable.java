package com.melravik.app;

import android.os.Message;

import com.zhaisoft.lib.utils.Logger;

import java.util.List;

class ProductDetailJoinListRunnable implements Runnable{
		final ProductDetailJoinListHandler handler;
		final List list;

	ProductDetailJoinListRunnable(ProductDetailJoinListHandler handler, List list) {
			this.handler = handler;
			this.list = list;
		}

		@Override
		public void run() {
			// Only posts to recordHandler. records.size() is logged right after sending, so it may
			// show the size before this list is applied.
			Message msg = handler.activity.recordHandler.obtainMessage();
			msg.what = handler.what;
			msg.obj = list;
			handler.activity.recordHandler.sendMessage(msg);
			Logger.info("Activity_ProductDetail", "list.size= " + handler.activity.records.size());
		}
	}
