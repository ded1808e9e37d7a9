package com.melravik.app;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.melravik.app.config.AppConfig;

/**
 * The "客服热线" action button dials the service hotline.
 */
class CustomerServiceClickListener implements View.OnClickListener {

	final Activity_OrderList activity;

	CustomerServiceClickListener(Activity_OrderList activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		try {
			// A device with no dialer or no call permission throws; the toast below covers it.
			activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + AppConfig.customerPhone)));
		} catch (Exception e) {
			e.printStackTrace();
			activity.showToast("你的设备不具备通话功能，\n请在其他设备上联系客服");
		}
	}
}
