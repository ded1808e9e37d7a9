/*
 * Item-click listener for the history list in Activity_OrderDetailHistory. A click is received,
 * but the handler takes no action.
 */
package com.melravik.app;

import android.view.View;
import android.widget.AdapterView;

class OrderDetailHistoryItemClickListener implements AdapterView.OnItemClickListener {
	
	final Activity_OrderDetailHistory activity;
	
	OrderDetailHistoryItemClickListener(Activity_OrderDetailHistory activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}
