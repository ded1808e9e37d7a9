/*
 * On click, places a direct call to AppConfig.customerPhone with ACTION_CALL, provided CALL_PHONE
 * has been granted.
 */
package com.melravik.app;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import com.melravik.app.config.AppConfig;

class ProductDetailCallClickListener implements View.OnClickListener {
		final Activity_ProductDetail activity;

	ProductDetailCallClickListener(Activity_ProductDetail activity) {
			this.activity = activity;
		}

		/**
		 * An empty AppConfig.customerPhone skips the call entirely.
		 */
		@Override
		public void onClick(View v) {
			// call kefu
			if (!AppConfig.customerPhone.isEmpty()) {
				Intent i = new Intent(Intent.ACTION_CALL,
						Uri.parse("tel:" + AppConfig.customerPhone));
				// If CALL_PHONE is not granted, the click returns and does nothing. No permission
				// request is made here, so the call only starts once the permission is already
				// held.
				if (ActivityCompat.checkSelfPermission(activity,
						Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
					return;
				}
				activity.startActivity(i);
			}
		}
	}
