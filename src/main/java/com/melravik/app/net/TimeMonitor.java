/*
 * Measures elapsed wall-clock milliseconds between start and stop, keeping both the last interval
 * and a running total across all intervals.
 */
package com.melravik.app.net;

//时间统计类，用于计算一段代码的运行时间。
public class TimeMonitor
{
	long startTime = 0, endTime = 0; //开始和结束时间戳
	long detTime = 0; //用于统计每次的统计时间
	long Timecost = 0; //用于累计的时间消耗
	public long getDetTime()
	{
		return detTime;
	}
	
	public long getTimecost()
	{
		return Timecost;
	}

	// 启动统计
	public void start()
	{
		startTime = endTime = System.currentTimeMillis();
		detTime = 0;
	}

	// 停止统计
	public long stop()
	{
		// 如果上次时间还没有结束
		endTime = System.currentTimeMillis();
		// startTime is zeroed after each stop, so a second stop without a start adds nothing and
		// returns the previous interval.
		if (startTime != 0)
		{
			detTime = endTime - startTime;
			Timecost += detTime;
		}

		startTime = 0;
		endTime = 0;

		return detTime;
	}
}
