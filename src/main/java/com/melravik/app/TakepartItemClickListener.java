/*
 * Row click listener for Activity_Multiple_Takepart. Its onItemClick body is empty, so a tap has
 * no effect.
 */
package com.melravik.app;

import android.view.View;
import android.widget.AdapterView;

class TakepartItemClickListener implements AdapterView.OnItemClickListener {
	private final Activity_Multiple_Takepart activity;

	TakepartItemClickListener(Activity_Multiple_Takepart activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}

}
