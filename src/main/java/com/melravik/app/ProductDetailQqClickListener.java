/*
 * Opens a QQ chat with AppConfig.customerQQ through an mqqwpa URI. If no app handles it,
 * startActivity throws and the catch shows a toast instead.
 */
package com.melravik.app;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.melravik.app.config.AppConfig;

class ProductDetailQqClickListener implements View.OnClickListener {
		final Activity_ProductDetail activity;

	ProductDetailQqClickListener(Activity_ProductDetail activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View arg0) {
			try {
				String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + AppConfig.customerQQ;
				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			} catch (Exception e) {
				e.printStackTrace();
				activity.showToast("你的设备尚未安装手机QQ，\n请下载手机QQ或者拨打客服热线电话");
			}
		}
	}
