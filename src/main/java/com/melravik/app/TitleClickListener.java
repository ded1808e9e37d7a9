package com.melravik.app;

import android.content.Intent;
import android.view.View;

/**
 * The rules text above the list opens the help center.
 */
class TitleClickListener implements View.OnClickListener {
	private final Activity_ObtainCommodity_new activity;

	TitleClickListener(Activity_ObtainCommodity_new activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, Activity_help_center.class));
	}
}
