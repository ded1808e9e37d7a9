/*
 * Click listener for the rows of Activity_Multiple_Takepart_Detail. Tapping a row does nothing,
 * because onItemClick has an empty body.
 */
package com.melravik.app;

import android.view.View;
import android.widget.AdapterView;

class TakepartDetailItemClickListener implements AdapterView.OnItemClickListener {
	private final Activity_Multiple_Takepart_Detail activity;

	TakepartDetailItemClickListener(Activity_Multiple_Takepart_Detail activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}
}
