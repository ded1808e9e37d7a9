/*
 * Reacts to the payment SDK's result on the recharge screen. The result string is carried as obj
 * of message 1 and parsed into a PayResult, whose status decides what happens next.
 */
package com.melravik.app;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.melravik.app.alipay.PayResult;

class RechargePayResultHandler extends Handler {
    final Activity_Recharge activity;

    RechargePayResultHandler(Activity_Recharge activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                PayResult payResult = new PayResult((String) message.obj);
                payResult.parse();
                String resultStatus = payResult.getResultStatus();
                // Status "9000" resets the retry counter before querying the server, so polling
                // starts from zero for this payment.
                if (TextUtils.equals(resultStatus, "9000")) {
                    this.activity.showLoadingDialog("正在等待服务器返回结果...");
                    this.activity.retryCount = 0;
                    this.activity.queryPayResult();
                    this.activity.payButton.setClickable(true);
                } else if (!TextUtils.equals(resultStatus, "8000")) {
                    this.activity.showToast("用户取消支付或支付失败！");
                    this.activity.payButton.setClickable(true);
                }
            // Case 1 falls through into an empty default, so other codes are ignored.
            default:
        }
    }
}
