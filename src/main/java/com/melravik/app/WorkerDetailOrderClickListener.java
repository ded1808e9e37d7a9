/*
 * Opens Activity_Order_Add for the worker shown in Activity_WorkerDetail when the listened view is
 * clicked.
 */
package com.melravik.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class WorkerDetailOrderClickListener implements View.OnClickListener {
	final Activity_WorkerDetail activity;

	WorkerDetailOrderClickListener(Activity_WorkerDetail activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, Activity_Order_Add.class);
		Bundle bundle = new Bundle();
		// The worker's _id is passed under the "worker_id" key, so activity.worker must be set
		// before any click.
		bundle.putString("worker_id", activity.worker._id);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

}
