/*
 * Sends an empty list through the activity's handler6, tagged with the response handler's what
 * code. JoinListResponseHandler starts it on a new thread when the server returns a non-200
 * result.
 */
package com.melravik.app;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

class JoinListEmptyPostTask implements Runnable{
	
	final JoinListResponseHandler handler;

	JoinListEmptyPostTask(JoinListResponseHandler handler){
		this.handler = handler;
	}

	@Override
	public void run() {
		List mList = new ArrayList();
		Message msg = handler.activity.handler6.obtainMessage();
		msg.what = handler.what;
		msg.obj = mList;
		handler.activity.handler6.sendMessage(msg);		
	}
	
}
