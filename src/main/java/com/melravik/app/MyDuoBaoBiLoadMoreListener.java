/*
 * Calls loadData(1, selectedType) on Activity_MyDuoBaoBi when the adapter calls onNearEnd, unless
 * activity.loading shows that a request is in flight.
 */
package com.melravik.app;

import com.melravik.app.adapter.AccountDetailAdapter;

class MyDuoBaoBiLoadMoreListener implements AccountDetailAdapter.NearEndListener {
	private final Activity_MyDuoBaoBi activity;

	MyDuoBaoBiLoadMoreListener(Activity_MyDuoBaoBi activity) {
		this.activity = activity;
	}

	@Override
	public void onNearEnd(Integer yu) {

		if (!activity.loading) {
			activity.loadData(1, activity.selectedType);
		}

	}
}
