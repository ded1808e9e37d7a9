/*
 * Holds one countdown deadline as an epoch-millisecond timestamp.
 */
package com.example.task;

public class TimeItem {
	private long time;

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}
}
