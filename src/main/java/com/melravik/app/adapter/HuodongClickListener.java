/*
 * Opens an activity for a tapped event row, chosen by the item's type. Type "1" opens
 * Activity_WebView with the item's url in a "url" extra, type "2" opens Activity_SuperXianShi, and
 * any other type does nothing.
 */
package com.melravik.app.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melravik.app.Activity_SuperXianShi;
import com.melravik.app.Activity_WebView;

class HuodongClickListener implements android.view.View.OnClickListener {
	final HuodongAdapter adapter;
	/**
	 * Each listener reuses one Intent, so repeated taps add extras and flags again to the same
	 * object.
	 */
	Intent intent;
	final int position;

	HuodongClickListener(HuodongAdapter huodongadapter, int i) {
	        super();
	        adapter = huodongadapter;
	        position = i;
	        intent = new Intent();
	    }

	@Override
	public void onClick(View view) {
		if (adapter.items.get(position).type.equals("1")) {
			Bundle bundle = new Bundle();
            bundle.putString("url", adapter.items.get(position).url);
            intent.putExtras(bundle);
            intent.setClass(adapter.context, Activity_WebView.class);
            // Needed to start an activity from a context that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            adapter.context.startActivity(intent);
		}
		// Both checks call equals on type, which throws if type is null.
		if (adapter.items.get(position).type.equals("2")) {
			intent.setClass(adapter.context, Activity_SuperXianShi.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			adapter.context.startActivity(intent);
		}
	}
}
