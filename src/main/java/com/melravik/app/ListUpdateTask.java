/*
 * Delivers a loaded product list to the activity's handler30 as a Message whose what is the
 * owner's position and whose obj is the list, then logs the size of the activity's products.
 */
package com.melravik.app;

import android.os.Message;

import com.zhaisoft.lib.utils.Logger;

import java.util.List;

class ListUpdateTask implements Runnable {
	final   List              items;
	final XinPinPageResponseHandler owner;

	ListUpdateTask(XinPinPageResponseHandler owner, List items) {
		this.owner = owner;
		this.items = items;
	}

	@Override
	public void run() {
		Message msg = owner.activity.handler30.obtainMessage();
		msg.what = owner.position;
		msg.obj = items;

		owner.activity.handler30.sendMessage(msg);
		// This logs activity.products rather than items, and sendMessage only queues the message,
		// so the size may not yet include the new items.
		Logger.info("Activity_XinPin", "list.size= "
				+ owner.activity.products.size());

	}
};
