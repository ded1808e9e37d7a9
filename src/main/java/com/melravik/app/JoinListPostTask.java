/*
 * On a worker thread, it forwards a parsed list to the owning activity's handler5, using the
 * owner's page number as the message's what code.
 */
package com.melravik.app;

import android.os.Message;

import java.util.List;

class JoinListPostTask implements Runnable{
	
	final List list ;
	final HuodongListResponseHandler owner;
	
	JoinListPostTask(HuodongListResponseHandler owner , List list){
		this.owner = owner ;
		this.list = list ;
	}

	@Override
	public void run() {
		Message msg = owner.activity.handler5.obtainMessage();
		msg.what = owner.page;
		msg.obj = list;
		owner.activity.handler5.sendMessage(msg);			
	}

}
