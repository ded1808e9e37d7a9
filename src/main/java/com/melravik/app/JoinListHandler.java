/*
 * Applies a loaded page to the join list on this handler's thread. Code 0 replaces the records,
 * code 1 appends them, and any other code only notifies the adapter.
 */
package com.melravik.app;

import android.os.Handler;
import android.os.Message;

import java.util.List;

class JoinListHandler extends Handler {

	final Activity_Join_List activity;
	
	JoinListHandler(Activity_Join_List activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		List tmp = (List) msg.obj;
		switch (msg.what) {
		case 0:
			activity.listView.onRefreshComplete();
			activity.records.clear();
			activity.records.addAll(tmp);
			break;
		case 1:
			activity.listView.onRefreshComplete();
			activity.records.addAll(tmp);
			break;
		}
		activity.adapter.notifyDataSetChanged();
	}
}
