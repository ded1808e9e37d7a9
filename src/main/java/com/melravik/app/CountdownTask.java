/*
 * A timer tick that posts countdownSeconds to handler26 as the message code and then decrements
 * it, so 60 is sent first.
 */
package com.melravik.app;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
	final Activity_Regist activity;

	CountdownTask(Activity_Regist activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		// 循环发消息
		activity.handler26.sendEmptyMessage(activity.countdownSeconds--);
	}
}
