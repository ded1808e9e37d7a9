package com.melravik.app;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * A usable red packet is spent on purchases: a tap switches the main screen to the first tab and
 * closes this list.
 */
class RedpackageItemClickListener implements AdapterView.OnItemClickListener {
	final Activity_MyRedpackage activity;

	RedpackageItemClickListener(Activity_MyRedpackage activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent("com.melravik.broadcast.tab.go");
		intent.putExtra("tab_index", 1);
		activity.sendBroadcast(intent);
		activity.finish();
	}
}
