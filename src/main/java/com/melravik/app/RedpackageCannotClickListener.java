package com.melravik.app;

import android.content.Intent;
import android.view.View;

/**
 * Opens the list of used or expired red packets.
 */
class RedpackageCannotClickListener implements View.OnClickListener {
	final Activity_MyRedpackage activity;

	RedpackageCannotClickListener(Activity_MyRedpackage activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, Activity_MyRedpackage_Cannot.class));
	}
}
