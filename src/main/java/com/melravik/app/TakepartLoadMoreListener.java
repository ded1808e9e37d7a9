/*
 * Calls loadData(1) on Activity_Multiple_Takepart when onResult fires, but skips the call while
 * loading or refreshing2 is set.
 */
package com.melravik.app;

class TakepartLoadMoreListener implements
		Activity_Multiple_Takepart.TakepartResultCallback {
	private final Activity_Multiple_Takepart activity;

	TakepartLoadMoreListener(Activity_Multiple_Takepart activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Integer resultData_count) {

		if (!activity.loading && !activity.refreshing2
				) {
			activity.loadData(1);
		}

	}
}
