package com.melravik.app;

import com.melravik.app.adapter.OrderListAdapter;

/**
 * Asks for the next page of the shown type when the list nears its end, unless a request runs.
 */
class ItemListener implements OrderListAdapter.ItemListener {

	final Activity_AccountDetail activity;

	ItemListener(Activity_AccountDetail activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore(Integer position) {
		if (!activity.requesting) {
			activity.loadRecords(1, activity.type);
		}
	}
}
