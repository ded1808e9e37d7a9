/*
 * Posts a parsed VOMultiGoRecord list from a worker thread to activity.handler9 under the response
 * handler's what code.
 */
package com.melravik.app;

import android.os.Message;

import com.melravik.app.Activity_Multiple_Takepart.VOMultiGoRecord;
import com.zhaisoft.lib.utils.Logger;

import java.util.List;

class TakepartListSender implements Runnable {
	
	final TakepartListResponseHandler handler;
	final List<VOMultiGoRecord> records;
	
	TakepartListSender(TakepartListResponseHandler handler, List<VOMultiGoRecord> list){
		this.handler = handler;
		this.records = list;
	}
	
	@Override
	public void run() {
		Message msg = handler.activity.handler9.obtainMessage();
		msg.what = handler.what;
		msg.obj = records;
		handler.activity.handler9.sendMessage(msg);
		
		// records changes only when handler9 handles the message, so the logged size may not yet
		// include this list.
		Logger.info(Activity_Multiple_Takepart.TAG,"list.size= "+ handler.activity.records.size());

	}
}
