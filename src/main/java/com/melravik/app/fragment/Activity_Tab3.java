/*
 * Hosts one IndexFragment, an Activity_Discovery.CustomBrowserFragment, in android.R.id.content,
 * added only when the container holds none. refresh sends what 0 to refreshHandler, a
 * Tab3MessageHandler built with the fragment. The select_tab receiver is registered in onCreate
 * and unregistered in onDestroy.
 */
package com.melravik.app.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;

import com.melravik.app.CommonFragmentActivity;

/**
 * 发现页（主界面第 3 个标签）：发现网页，切到本标签时重新载入
 */
@SuppressLint("ValidFragment")
public class Activity_Tab3 extends CommonFragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FragmentManager fm = getSupportFragmentManager();
		if (fm.findFragmentById(android.R.id.content) == null) {
			fm.beginTransaction().add(android.R.id.content, new IndexFragment()).commit();
		}
	}

	public static class IndexFragment extends Activity_Discovery.CustomBrowserFragment {
		BroadcastReceiver tabSwitchReceiver;
		// refreshHandler passes each message on to messageHandler, which reloads the page
		Handler messageHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// Every message triggers loadHomePage; its what and contents are not read.
				loadHomePage();
			}
		};
		Handler refreshHandler = new Tab3MessageHandler(this);

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			tabSwitchReceiver = new Tab3TabSwitchReceiver(this);
			getActivity().registerReceiver(tabSwitchReceiver, new IntentFilter("com.melravik.broadcast.select_tab"));
		}

		@Override
		public void onDestroy() {
			// No null check is needed because onCreate always registers the receiver before
			// onDestroy can run.
			getActivity().unregisterReceiver(tabSwitchReceiver);
			super.onDestroy();
		}

		final void refresh() {
			refreshHandler.sendEmptyMessage(0);
		}
	}
}
