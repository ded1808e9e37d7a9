/*
 * Calls loadData(1) on Activity_Multiple_Takepart_Detail when onResult fires, but only while
 * neither loading nor pending is set.
 */
package com.melravik.app;

class TakepartDetailLoadMoreListener implements
		Activity_Multiple_Takepart_Detail.DetailResultCallback {
	private final Activity_Multiple_Takepart_Detail activity;

	TakepartDetailLoadMoreListener(Activity_Multiple_Takepart_Detail activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Integer resultData_count) {

		if (!activity.loading && !activity.pending
				) {
			activity.loadData(1);
		}

	}
}
