/*
 * Updates the verification-code button from countdown messages, where the message code is the
 * number of seconds left and 0 ends the countdown.
 */
package com.melravik.app;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler {
	final Activity_Regist activity;

	CountdownHandler(Activity_Regist activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			activity.codeButton.setEnabled(true);
			activity.codeButton.setText("再次发送验证码");
			if (null != activity.timer && null != activity.timerTask) {
				try {
					activity.timerTask.cancel();
				} catch (Exception e) {

				}
			}
			// A cancelled java.util.TimerTask cannot be scheduled again, so a fresh task and a
			// count of 60 are prepared here. The new task is not started here.
			activity.timerTask = new CountdownTickTask(this);
			activity.countdownSeconds = 60;
		} else {
			// For example, what=37 shows "已发送 (37)" and leaves the button disabled.
			activity.codeButton.setText("已发送 (" + msg.what + ")");
		}
	}
}
