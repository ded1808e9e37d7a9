/*
 * Posts a parsed product list from a worker thread to activity.handler12, tagging the message with
 * the response handler's what code.
 */
package com.melravik.app;

import android.os.Message;

import com.melravik.app.model.VOProduct;
import com.zhaisoft.lib.utils.Logger;

import java.util.List;

class MyCloudPayRecordListSender implements Runnable {
	
	final MyCloudPayRecordResponseHandler handler;
	final List<VOProduct> records;
	
	MyCloudPayRecordListSender(MyCloudPayRecordResponseHandler handler, List<VOProduct> list){
		this.handler = handler;
		this.records = list;
	}
	
	@Override
	public void run() {
		Message msg = handler.activity.handler12.obtainMessage();
		msg.what = handler.what;
		msg.obj = records;
		handler.activity.handler12.sendMessage(msg);
		
		// The size is read from activity.products, which the posted message changes only once the
		// handler runs.
		Logger.info("Activity_MyCloudPayRecond","list.size= "+ handler.activity.products.size());

	}
}
