/*
 * Posts a parsed VOMultiDetail list from a worker thread to activity.handler10, tagged with the
 * response handler's what code.
 */
package com.melravik.app;

import android.os.Message;

import com.melravik.app.model.VOMultiDetail;
import com.zhaisoft.lib.utils.Logger;

import java.util.List;

class TakepartDetailListSender implements Runnable {
	
	final TakepartDetailResponseHandler handler;
	final List<VOMultiDetail> records;
	
	TakepartDetailListSender(TakepartDetailResponseHandler handler, List<VOMultiDetail> list){
		this.handler = handler;
		this.records = list;
	}
	
	@Override
	public void run() {
		Message msg = handler.activity.handler10.obtainMessage();
		msg.what = handler.what;
		msg.obj = records;
		handler.activity.handler10.sendMessage(msg);
		
		// details changes only when handler10 processes the message, so the logged size may be
		// from before this list arrives.
		Logger.info("Activity_Multiple_Takepart_Detail","list.size= "+ handler.activity.details.size());

	}
}
