/*
 * Handler for payment results posted with what set to 1 and a raw result string in obj. It wraps
 * the string in PayResult and branches on resultStatus. "9000" shows a waiting dialog, resets
 * retryCount and calls requestPayCode. "8000" leaves everything unchanged. Any other status shows
 * a failure toast. The pay button is made clickable again except on "8000".
 */
package com.melravik.app;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.melravik.app.pay.PayResult;

class SettlementPayHandler extends Handler {
    final Activity_HighRisk_Capture_Jiesuan settlement;

    SettlementPayHandler(Activity_HighRisk_Capture_Jiesuan settlement) {
        this.settlement = settlement;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                PayResult payResult = new PayResult((String) msg.obj);

                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                    settlement.showProgress("正在等待服务器返回结果...");
                    // Reset before requestPayCode, so the count starts from 0 for this payment.
                    settlement.retryCount = 0;
                    settlement.requestPayCode();
                    settlement.payButton.setClickable(true);
                } else if (!TextUtils.equals(resultStatus, "8000")) {
                    // "8000" 时不做处理；其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                    settlement.showToast("用户取消支付或支付失败！");
                    settlement.payButton.setClickable(true);
                }
                break;
            }
            default:
                break;
        }
    }
}
