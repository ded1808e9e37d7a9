/*
 * Item-click listener for Activity_WorkerDetail; it holds the activity, and clicking a row does
 * nothing.
 */
package com.melravik.app;

import android.view.View;
import android.widget.AdapterView;

class WorkerDetailItemClickListener implements AdapterView.OnItemClickListener {
	final Activity_WorkerDetail activity;

	WorkerDetailItemClickListener(Activity_WorkerDetail activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

}
