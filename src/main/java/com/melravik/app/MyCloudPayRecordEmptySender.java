/*
 * Posts an empty product list to activity.handler12 under the response handler's what code, so
 * that handler still gets a message for a request whose reply was not a success.
 */
package com.melravik.app;

import android.os.Message;

import com.melravik.app.model.VOProduct;

import java.util.ArrayList;

class MyCloudPayRecordEmptySender implements Runnable {
	
	final MyCloudPayRecordResponseHandler handler;
	
	MyCloudPayRecordEmptySender(MyCloudPayRecordResponseHandler handler){
		this.handler = handler;
	}
	
	@Override
	public void run() {
		ArrayList<VOProduct> records = new ArrayList<VOProduct>();
		Message msg = handler.activity.handler12.obtainMessage();
		msg.what = handler.what;
		msg.obj = records;
		handler.activity.handler12.sendMessage(msg);

	}
}
