/*
 * When a row in Activity_OrderList is tapped, opens Activity_OrderDetail with the VOOrder at that
 * position, keyed by VOOrder's class name.
 */
package com.melravik.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.melravik.app.model.VOOrder;

class OrderListItemClickListener implements AdapterView.OnItemClickListener {
	
	final Activity_OrderList activity;
	
	OrderListItemClickListener(Activity_OrderList activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		Intent intent = new Intent(activity, Activity_OrderDetail.class);
		Bundle bundle = new Bundle();
		// The position indexes activity.orders directly, so the adapter rows must stay in the same
		// order as that list.
		bundle.putSerializable(VOOrder.class.getName(),
				activity.orders.get(position));
		intent.putExtras(bundle);
		
		// Request code 1001 returns the RESULT_OK that the cancel and republish handlers set on
		// the detail screen back to this list.
		activity.startActivityForResult(intent, 1001);
	}
}
