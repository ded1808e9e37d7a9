/*
 * While the adapter's running flag is set, each run reposts itself a second later and redraws the
 * list.
 */
package com.example.task;

class CountdownTicker implements Runnable {
	final  CountdownAdapter adapter;

	CountdownTicker(CountdownAdapter countdownAdapter) {
		adapter = countdownAdapter;
	}
	@Override
	public void run() {
		if (adapter.running) {
			adapter.handler.postDelayed(this, 1000);
			adapter.notifyDataSetChanged();
		}

	}
}
