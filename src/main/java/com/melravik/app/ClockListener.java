/*
 * Callbacks for a countdown: end, five minutes left, and periodic ticks.
 */
package com.melravik.app;

public interface ClockListener {
	
	/**
	 * Time end
	 */
	public void timeEnd();
	
	
	public void remainFiveMinutes();
	
	public void every10Seconds();
	
	public void every1Seconds();
}
