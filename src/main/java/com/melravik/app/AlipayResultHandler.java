/*
 * Reacts on the main thread to the outcome of a payment SDK call, posted as message code 1 with
 * the raw result string in msg.obj. Status "9000" shows a loading dialog, resets checkCount and
 * calls sendPayCode on Activity_Pay. Status "8000" is passed over silently, and every other status
 * shows a cancel-or-fail toast.
 */
package com.melravik.app;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.melravik.app.pay.PayResult;

class AlipayResultHandler extends Handler {
    final Activity_Pay activity;

    AlipayResultHandler(Activity_Pay activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                // msg.obj must be the String result; any other type fails this cast.
                PayResult payResult = new PayResult((String) msg.obj);

                // The return value is discarded; only resultStatus decides the branch below.
                payResult.getResult();

                String resultStatus = payResult.getResultStatus();

                if (TextUtils.equals(resultStatus, "9000")) {
                    activity.showLoadingDialog("正在等待服务器返回结果...");
                    activity.checkCount = 0;
                    activity.sendPayCode();
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    // status 8000: no failure message is shown
                } else {
                    activity.showToast("用户取消支付或支付失败！");
                }
            }
            break;
            default:
                break;
        }
    }

}
