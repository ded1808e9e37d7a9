package com.melravik.app;

import android.view.View;
import android.widget.AdapterView;

/**
 * A used or expired red packet cannot be spent; a tap only says so.
 */
class RedpackageCannotItemClickListener implements AdapterView.OnItemClickListener {
	final Activity_MyRedpackage_Cannot activity;

	RedpackageCannotItemClickListener(Activity_MyRedpackage_Cannot activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.showToast("该红包已使用或已过期");
	}
}
