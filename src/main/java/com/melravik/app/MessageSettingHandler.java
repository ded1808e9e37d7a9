/*
 * Handles message 1001 by storing the start and end hours from the two pickers in ConfigStore. It
 * then shows the range in timeText as HTML, with both hours in #FFD422. Other codes are ignored.
 */
package com.melravik.app;

import android.os.Handler;
import android.os.Message;
import android.text.Html;

import com.melravik.app.db.ConfigStore;

class MessageSettingHandler extends Handler {

	final Activity_MessageSetting activity;

	MessageSettingHandler(Activity_MessageSetting activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1001:
			ConfigStore.put(activity.context, "msg_start_time",
					activity.startPicker.getHour());
			ConfigStore.put(activity.context, "msg_end_time",
					activity.endPicker.getHour());
			// For example, a start of 8 and an end of 22 render as 8: 00 and 22: 00, separated by
			// non-breaking spaces.
			activity.timeText
					.setText(Html
							.fromHtml("从&#160&#160<font color=\"#FFD422\">"
									+ activity.startPicker.getHour()
									+ ": 00</font>&#160&#160至&#160&#160<font color=\"#FFD422\">"
									+ activity.endPicker.getHour()
									+ ": 00</font>"));
			break;
		}
	}
}
