/*
 * Places a call to AppConfig.customerPhone with ACTION_CALL. If starting the activity throws, for
 * example when nothing on the device can handle the call, it logs the error and shows a short
 * toast.
 */
package com.melravik.app;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.melravik.app.config.AppConfig;

class KefuCallClickListener implements View.OnClickListener {
	
	final Activity_Kefu activity;
	
	KefuCallClickListener(Activity_Kefu activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		try {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + AppConfig.customerPhone));
            activity.startActivity(intent);
        } catch (Exception e) {
        	e.printStackTrace();
        	activity.showShortToast("你的设备不具备通话功能，\n请在其他设备上登录并联系客服");
        }
	}
}
