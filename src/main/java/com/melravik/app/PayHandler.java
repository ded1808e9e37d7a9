/*
 * Receives messages on the handler's thread for Activity_AddPrice. A message with what == 1
 * carries a raw payment-result string. PayResult parses that string, and a toast is chosen from
 * its resultStatus.
 */
package com.melravik.app;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.melravik.app.pay.PayResult;

class PayHandler extends Handler {
	
	final Activity_AddPrice activity;
	
	PayHandler(Activity_AddPrice activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {
		case 1: {
			PayResult payResult = new PayResult((String) msg.obj);

			payResult.getResult();

			String resultStatus = payResult.getResultStatus();

			// 判断resultStatus 为“9000”则代表支付成功
			if (TextUtils.equals(resultStatus, "9000")) {
				activity.showShortToast("1");
			} else {
				// 判断resultStatus 为非“9000”则代表可能支付失败
				if (TextUtils.equals(resultStatus, "8000")) {

				} else {
					
					activity.showToast("支持失败");
					
				}
			}
			break;
		}
		// Messages with any other what value are ignored.
		default:
			break;
		}
	}
}
