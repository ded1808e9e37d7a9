/*
 * Shows the splash image while two background threads run LoadAdsTask and PushRegisterTask.
 * onCreate also schedules EnterTabTask 3500 ms later on a Handler it creates, independent of the
 * background threads. postWhat passes message codes such as msgCodeOne and msgCodeTwo to the
 * SplashHandler built on this activity. The back key is swallowed while this screen is shown.
 */
package com.melravik.app;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.melravik.app.db.AdLoader;
import com.zhaisoft.lib.utils.TimeUtils;

public class Activity_Splash extends Activity
{
	protected static final String TAG = Activity_Splash.class.getName();
	String pendingUrl;

	ImageView splashImage;
	AdLoader adLoader;
	
	
	public final int msgCodeOne = 100;
	public final int msgCodeTwo = 101;
	

	/***************消息**********************************/
	public Handler handler = new SplashHandler(this);
	
	void postWhat(int code){
		// The message's obj is null, so the code in what is the only data the handler gets.
		Message msg = handler.obtainMessage(code, null);
		handler.sendMessage(msg);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_splash);
		splashImage = (ImageView) findViewById(R.id.imageview_splash);

		Log.e("time", TimeUtils.formatTime(System.currentTimeMillis()));
		Thread thread = new Thread(new LoadAdsTask(this));
		thread.start();

		// onCreate runs on the main thread, so this Handler posts to the main looper, and
		// EnterTabTask runs there after 3500 ms whether or not the ad load has finished.
		new Handler().postDelayed(new EnterTabTask(this), 3500);
		
		
		Thread threadPush = new Thread(new PushRegisterTask(this));
		threadPush.start();
	}

	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Returning true for back marks the key as handled, so back does nothing; every other key
		// goes to the default handling.
		boolean ret = true;
		switch (keyCode)
		{
			// 屏蔽返回键
			case KeyEvent.KEYCODE_BACK:
				break;
			default:
				ret = super.onKeyDown(keyCode, event);
				break;
		}
		return ret;
	}

}
