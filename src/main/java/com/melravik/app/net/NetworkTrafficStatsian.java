/*
 * Keeps a static registry of traffic counters, one per tag, each measuring bytes and packets from
 * Android TrafficStats between a start call and a stop call. TrafficStart takes a snapshot of the
 * counters into both the last and current fields. TrafficStop reads them again, stores the
 * difference as the latest window and adds it to running totals. Callers register a tag first,
 * then pair start and stop by tag or by index, and read totals in KB through getTrafficInfos or
 * getTrafficInfoByTag.
 */
package com.melravik.app.net;

import android.net.TrafficStats;

import java.util.ArrayList;
import java.util.List;

//对流量的统计。目前统计发送到网络和从网络上接收的总量。
public class NetworkTrafficStatsian 
{
	/**
	 * Entries are kept in insertion order, and this class never removes one, so an index returned
	 * by registerTrafficStatic keeps pointing at the same tag.
	 */
	private static List<NetworkTrafficStatsian> mTransianList = new ArrayList<NetworkTrafficStatsian>();

	String mTag = "";
	TimeMonitor mTimemonitor = new TimeMonitor();
	int requestCount = 0; //请求数
	
	long mUidR = 0, mUidT = 0;//本流量库下的待统计流量。
	long mMt = 0, mMr = 0, mTr = 0, mTt = 0, mMrp = 0, mMtp = 0, mTrp = 0, mTtp = 0;//本流量库下的待统计流量。
	
	//累计统计中间量
	long mcUidR = 0, mcUidT = 0;
	long mcMt = 0, mcMr = 0, mcTr = 0, mcTt = 0;
	long mcMrp = 0, mcMtp = 0, mcTrp = 0, mcTtp = 0;
	
	//累计统计量
	long maUidR = 0, maUidT = 0;
	long maMt = 0, maMr = 0, maTr = 0, maTt = 0;
	long maMrp = 0, maMtp = 0, maTrp = 0, maTtp = 0;
	
	//上次统计量
	long mlUidR = 0, mlUidT = 0;
	long mlMt = 0, mlMr = 0, mlTr = 0, mlTt = 0;
	long mlMrp = 0, mlMtp = 0, mlTrp = 0, mlTtp = 0;

	/**
	 * The constructor is private so entries are created only through registerTrafficStatic, which
	 * keeps a single entry per tag.
	 */
	private NetworkTrafficStatsian(String Tag)
	{
		mTag = Tag;
	}
	
	public String getTag()
	{
		return mTag;
	}
	
	//注册流量统计类
	static public int registerTrafficStatic(String Tag)
	{
		// A tag that is already registered returns its existing index, so registering twice still
		// yields one entry. Otherwise a new entry is appended and its index is returned; with 2
		// entries present, the new one gets index 2.
		int len = mTransianList.size();
		int i = 0;
		
		//是否已经注册过了
		for (i = 0; i < len; i++)
		{
			if (mTransianList.get(i).getTag().equals(Tag))
			{
				return i;
			}
		}
		
		//尾部插入记录
		mTransianList.add(new NetworkTrafficStatsian(Tag));
		
		return mTransianList.size() - 1;
	}
	
	//启动固定流量统计类
	static public void TrafficStart(int i)
	{
		// Throws IndexOutOfBoundsException when i is not a registered index.
		mTransianList.get(i).TrafficStart();
	}
	
	//启动固定流量统计类
	static public void TrafficStart(String tag)
	{
		int i = 0;
		int len = mTransianList.size();
		
		//查找特定的流量统计类
		for(i = 0; i < len; i++)
		{
			//如果TAG相同时，采取改类。遍历查找。
			if (mTransianList.get(i).getTag().equals(tag))
			{
				break;
			}
		}
		
		//启动该流量统计类
		if ( i < len && len > 0)
		{
			// This is reached only when the loop broke on a match; an unknown tag leaves i equal
			// to len, and nothing is started.
			TrafficStart(i);
		}
	}
	
	//停止固定流量统计类
	static public void TrafficStop(int i)
	{
		mTransianList.get(i).TrafficStop();
	}

	//停止固定流量统计类
	static public void TrafficStop(String tag)
	{
		int i = 0;
		int len = mTransianList.size();

		//查找特定的流量统计类
		for(i = 0; i < len; i++)
		{
			//如果TAG相同时，采取改类。遍历查找。
			if (mTransianList.get(i).getTag().equals(tag))
			{
				break;
			}
		}
		
		//停止该流量统计
		if (i < len && len > 0)
		{
			// An unknown tag leaves i equal to len, so the call is silently ignored.
			TrafficStop(i);
		}	
	}

	//获取网络流量列表
	static public void getTrafficInfos(ArrayList<NetworkTrafficInfo> nis, double byte2K)
	{
		double rec = 0, tran = 0, total = 0, mobile = 0, requestCount = 0;
		if (nis != null)
		{
			// The caller's list is cleared first, so afterwards it holds exactly one entry per
			// registered tag; a null list is left untouched.
			nis.clear();
			int len = mTransianList.size();
			int i = 0;
			
			for (i = 0; i < len; i++)
			{
				tran = mTransianList.get(i).getTran(); //单位是KB
				rec = mTransianList.get(i).getRec();
				total = mTransianList.get(i).getTotal();
				mobile = mTransianList.get(i).getMobile();
				requestCount = mTransianList.get(i).getRequestCount();
				nis.add(new NetworkTrafficInfo(mTransianList.get(i).getTag(), tran, rec, total, mobile, requestCount));
			}
		}
	}
	
	//通过TagName获取当前的流量信息
	static public NetworkTrafficInfo getTrafficInfoByTag(String Tag)
	{
		NetworkTrafficInfo ni = null;
		int i = 0;
		int len = mTransianList.size();
		double rec = 0, tran = 0, total = 0, mobile = 0, requestCount = 0;

		for (i = 0; i < len; i++)
		{
			if (mTransianList.get(i).getTag().equals(Tag))
			{
				tran = mTransianList.get(i).getTran(); //单位是KB
				rec = mTransianList.get(i).getRec();
				total = mTransianList.get(i).getTotal();
				mobile = mTransianList.get(i).getMobile();
				requestCount = mTransianList.get(i).getRequestCount();
				ni = new NetworkTrafficInfo(mTransianList.get(i).getTag(), tran, rec, total, mobile, requestCount);
				break;
			}
		}		
		
		// Null when no registered entry has this tag.
		return ni;
	}

	static public String getTagByDataType(int dataType)
	{
		// Every data type maps to the same tag.
		return "others";
	}
	
	//流量统计开始和停止的计算，on-line计算
	//用于统计应用层的流量
	private void TrafficStart()
	{
		//请求数递增
		requestCount++;
		
		//初始化流量和一次计时的开始
		mcUidR = mlUidR = TrafficStats.getUidRxBytes(android.os.Process.myUid());
		// Current and last snapshots get the same readings, so the window counts only traffic
		// between this call and the next TrafficStop. requestCount therefore counts started
		// windows.
		mcUidT = mlUidT = TrafficStats.getUidTxBytes(android.os.Process.myUid());
		mcMr = mlMr = TrafficStats.getMobileRxBytes();
		mcMt = mlMt = TrafficStats.getMobileTxBytes();
		mcTr = mlTr = TrafficStats.getTotalRxBytes();
		mcTt = mlTt = TrafficStats.getTotalTxBytes();
		mcMrp = mlMrp = TrafficStats.getMobileRxPackets();
		mcMtp = mlMtp = TrafficStats.getMobileTxPackets();
		mcTrp = mlTrp = TrafficStats.getTotalRxPackets();
		mcTtp = mlTtp = TrafficStats.getTotalTxPackets();
		
		mTimemonitor.start();
	}
	
	private void TrafficStop()
	{
		// TimeMonitor adds this window's milliseconds to its cumulative cost, which getTimecost
		// reads.
		mTimemonitor.stop();
		
		//结束计时和流量统计
		mcUidR = TrafficStats.getUidRxBytes(android.os.Process.myUid());
		mcUidT = TrafficStats.getUidTxBytes(android.os.Process.myUid());
		mcMr = TrafficStats.getMobileRxBytes();
		mcMt = TrafficStats.getMobileTxBytes();
		mcTr = TrafficStats.getTotalRxBytes();
		mcTt = TrafficStats.getTotalTxBytes();
		mcMrp = TrafficStats.getMobileRxPackets();
		mcMtp = TrafficStats.getMobileTxPackets();
		mcTrp = TrafficStats.getTotalRxPackets();
		mcTtp = TrafficStats.getTotalTxPackets();
		
		//计算这次的流量使用情况.
		mUidR = mcUidR - mlUidR;
		// These are deltas since the last snapshot; for example, 5,000 received bytes at start and
		// 7,048 now give a 2,048-byte window.
		mUidT = mcUidT - mlUidT;
		mMr = mcMr - mlMr;
		mMt = mcMt - mlMt;
		mTr = mcTr - mlTr;
		mTt = mcTt - mlTt;
		mMrp = mcMrp - mlMrp;
		mMtp = mcMtp - mlMtp;
		mTrp = mcTrp - mlTrp;
		mTtp = mcTtp - mlTtp;
		
		//计算总共使用的流量情况
		maUidR += mUidR;
		// These accumulate across every start/stop pair, and nothing in this class resets them.
		maUidT += mUidT;
		maMr += mMr;
		maMt += mMt;
		maTr += mTr;
		maTt += mTt;
		maMrp += mMrp;
		maMtp += mMtp;
		maTrp += mTrp;
		maTtp += mTtp;
		
		//书写上一次的流量使用情况
		mlUidR = mcUidR;
		// Because current is copied into last, a second stop without a new start measures from
		// this stop onward.
		mlUidT = mcUidT;
		mlMr = mcMr;
		mlMt = mcMt;
		mlTr = mcTr;
		mlTt = mcTt;
		mlMrp = mcMrp;
		mlMtp = mcMtp;
		mlTrp = mcTrp;
		mlTtp = mcTtp;
	}
	
	//返回以KB为单位的网络供下载的数据量
	private float getRec()
	{
		// Uses only this app's uid counters; 2,048 received bytes give 2.0 KB.
		float rec = (float) (maUidR / 1024.0);
		return rec;
	}
	
	//返回以KB为单位的网络供上传的数据量
	private float getTran()
	{
		float tran = (float) (maUidT / 1024.0);
		return tran;
	}
	
	//返回以KB为单位的网络供传输的数据量
	private float getTotal()
	{
		float total = (float) ((maUidR + maUidT) / 1024.0);
		return total;
	}
	
	//返回以KB为单位的移动网络传输的数据量
	private float getMobile()
	{
		// Unlike the uid-based totals, this covers all mobile traffic on the device, not only this
		// app's.
		float mobile = (float) ((maMr + maMt) / 1024.0);
		return mobile;
	}
	
	//返回以s为单位的等待时间
	private float getTimecost()
	{
		// The milliseconds accumulated by TimeMonitor are divided by 1000; for example, 2,500 ms
		// gives 2.5 s.
		float total =  (float) (mTimemonitor.getTimecost() / 1000.0);
		return total;
	}
	
	//获取请求数
	private int getRequestCount()
	{
		return requestCount;
	}
}
