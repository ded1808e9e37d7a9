package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stands in for the Alipay SDK's PayTask. A plain stand-in: no payment happens, and pay() answers
 * resultStatus 6001 (the user cancelled: unpaid). It has no paid path of its own; only a test may
 * set resultForTest (null by default), whose status pay() then answers instead.
 */
public class PayTask {
    /** For tests only: the resultStatus pay() answers instead of 6001 (e.g. "9000"). */
    public static String resultForTest;

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean showLoading) {
        String status = resultForTest;
        if (status == null) return "resultStatus={6001};memo={用户取消};result={}";
        return "resultStatus={" + status + "};memo={};result={" + orderInfo + "}";
    }
}
