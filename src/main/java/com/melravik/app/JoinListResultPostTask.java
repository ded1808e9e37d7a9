/*
 * Delivers the parsed records to the activity's handler6, tagged with the response handler's what
 * code, and then logs the current record count.
 */
package com.melravik.app;

import android.os.Message;

import com.zhaisoft.lib.utils.Logger;

import java.util.List;

class JoinListResultPostTask implements Runnable{
	
	final JoinListResponseHandler handler;
	final List list;
	
	JoinListResultPostTask(JoinListResponseHandler handler , List list){
		this.handler = handler;
		this.list = list;
	}

	@Override
	public void run() {
		Message msg = handler.activity.handler6.obtainMessage();
		msg.what = handler.what;
		msg.obj = list;
		handler.activity.handler6.sendMessage(msg);
		// sendMessage only queues the message, so this count can still be the size from before the
		// new page is applied.
		Logger.info("Activity_Join_List", "list.size= " + handler.activity.records.size());		
	}

}
