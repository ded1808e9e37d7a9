/*
 * Samples this app's traffic under one fixed tag. It registers the tag, opens a measurement window
 * after 10 seconds, then from 11 seconds on closes the current window and opens a new one every
 * second.
 */
package com.melravik.app.net;

import java.util.Timer;
import java.util.TimerTask;

//网络流量监测
public class NetworkSniffer 
{
	String Tag = "NetworkSniffer";
	Timer timer;
	
	public void sniffer()
	{
		//网络监测器注册
		NetworkTrafficStatsian.registerTrafficStatic(Tag);
		
		timer = new Timer();
		timer.schedule(new TimerTask()
		{
			@Override
			public void run()
			{
				NetworkTrafficStatsian.TrafficStart(Tag);
			}
		}, 10000);
		
		timer.schedule(new TimerTask()
		{
			@Override
			public void run()
			{
				NetworkTrafficStatsian.TrafficStop(Tag);
				NetworkTrafficStatsian.TrafficStart(Tag);
			}
		}, 11000, 1000);
	}
	
	public void stopSniff()
	{
		if (timer != null)
		{
			timer.cancel();
		}
		
		// Closes the window that is still open so its bytes are added to the tag's totals.
		NetworkTrafficStatsian.TrafficStop(Tag);
	}
}
