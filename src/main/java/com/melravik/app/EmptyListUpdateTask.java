/*
 * Posts an empty product list to the activity's handler30, tagged with the owner's position in
 * msg.what, so the handler receives zero items for that position.
 */
package com.melravik.app;

import android.os.Message;

import com.melravik.app.model.VOProduct;

import java.util.ArrayList;
import java.util.List;

class EmptyListUpdateTask implements Runnable {
	final XinPinPageResponseHandler owner;

	EmptyListUpdateTask(XinPinPageResponseHandler owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		List<VOProduct> temp = new ArrayList<VOProduct>();

		Message msg = owner.activity.handler30.obtainMessage();
		msg.what = owner.position;
		msg.obj = temp;

		owner.activity.handler30.sendMessage(msg);

	}
};
