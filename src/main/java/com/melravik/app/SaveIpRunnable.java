package com.melravik.app;

import com.zhaisoft.lib.utils.Prefs;

class SaveIpRunnable implements Runnable {
	final FetchIpRunnable fetchTask;
	final String ip;

	SaveIpRunnable(FetchIpRunnable fetchTask, String ip) {
		super();
		this.fetchTask = fetchTask;
		this.ip = ip;
	}

	@Override
	public void run() {
		// Results of 5 characters or fewer are not stored, so any earlier saved IP stays.
		if (ip.length() > 5) {
			Prefs.put(Prefs.getPrefs(fetchTask.activity), "user.user_ip", ip);
		}
	}
}
