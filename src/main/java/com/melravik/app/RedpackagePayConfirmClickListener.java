package com.melravik.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melravik.app.model.VOHongBaoResponse;

/**
 * Returns the picked red packet (or the "none picked" default) to the payment screen and closes.
 */
class RedpackagePayConfirmClickListener implements View.OnClickListener {
	final Activity_MyRedpackage_Pay activity;

	RedpackagePayConfirmClickListener(Activity_MyRedpackage_Pay activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent data = new Intent();
		Bundle bundle = new Bundle();
		bundle.putSerializable(VOHongBaoResponse.class.getName(), activity.selectedRedpackage);
		data.putExtras(bundle);
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}
}
