/*
 * Appends each message's news list to the fragment's newsList and calls addRedPoint once if any
 * item's status is "0", stopping at the first match.
 */
package com.melravik.app.fragment;

import android.os.Handler;
import android.os.Message;

import com.melravik.app.model.VONews;

import java.util.List;

class NewsHandler extends Handler {
	final Activity_Tab1.IndexFragment	fragment;

	NewsHandler(Activity_Tab1.IndexFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		List<VONews> list = (List<VONews>) msg.obj;
		fragment.newsList.addAll(list);
		for (VONews VONews : list) {
			if ("0".equals(VONews.status)) {
				fragment.addRedPoint();
				break;
			}
		}
	}

}
