/*
 * Application subclass that records itself as a static instance at process start. It caches the
 * application context, initialises shared libraries, and picks the title height for the running
 * Android version.
 */
package com.melravik.app;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.melravik.app.net.TrafficMonitor;

import lib.core.init.LibraryInitializer;

/**
 * Extend the android Application class.
 * Use it when the BaseApplication instance must be shared across the whole application.
 */
public class BaseApplication extends Application {
	//Keep an android application class as singleton instance
	private static BaseApplication instance;
	/**
	 * Returns null until onCreate has run, since instance is only assigned there.
	 */
	public static BaseApplication getInstance(){
		return instance;
	}
	
	private Context appContext;
	public Context getContext(){
		// The application context is fetched once and then cached. onCreate calls getContext
		// early, so later callers get the cached value.
		if(appContext==null){
			appContext = getApplicationContext();
		}
		return appContext;
	}
	String logTag = "BaseApplication";
	
	//Common members
	private final int stateIdle = 0;
	private final int stateBusy = 1;
	private int retryCount = 0;
	private final int stateDone = 0;
	private final int stateReady = 1;
	private int pending = 0;
	private volatile boolean running = false;
	private boolean debugMode = false;
	private boolean started = false;
	private boolean enabled = true;
	
	private static boolean initialized = false;
	
	@Override
	public void onCreate(){
		super.onCreate();
		// Assigned first in onCreate, so getInstance is already non-null during the initialiser
		// calls that follow.
		instance = this;
		
		getContext();
		
		LibraryInitializer.init(this);
		
		com.squareup.a.a_2.a(this);
		if(Build.VERSION.SDK_INT >= 8){
			TrafficMonitor.indexOrAdd(logTag);
			TrafficMonitor.recordSnapshot(logTag);
		}

		BaseApplication.initialized = false;
		this.started = false;
		
		// 初始化常量
		if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT){
			titleHeight = getResources().getDimensionPixelOffset(R.dimen.title_height);
		}else{
			titleHeight = getResources().getDimensionPixelOffset(R.dimen.title_height_19);
		}
		
		initExtras();
	}
	private  void initExtras()
	{
	}
	
	public static int titleHeight;
}
