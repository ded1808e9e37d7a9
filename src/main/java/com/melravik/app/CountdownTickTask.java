/*
 * The same tick as CountdownTask, but it reaches the activity through its CountdownHandler: it
 * sends the current countdownSeconds and then decrements it.
 */
package com.melravik.app;

import java.util.TimerTask;

class CountdownTickTask extends TimerTask {
	final CountdownHandler handler;

	CountdownTickTask(CountdownHandler handler) {
		super();
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.activity.handler26.sendEmptyMessage(handler.activity.countdownSeconds--);
	}
}
