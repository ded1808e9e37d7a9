package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stands in for the Alipay SDK's PayTask. A plain stand-in: no payment happens, and pay() always
 * answers resultStatus 6001 (the user cancelled: unpaid).
 */
public class PayTask {
    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={6001};memo={用户取消};result={}";
    }
}
