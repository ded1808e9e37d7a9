/*
 * Adds startPay as a second name for the inherited pay. It forwards all eleven arguments unchanged
 * and in the same order, so an UnsupportedEncodingException from pay reaches the caller.
 */
package com.melravik.app.alipay;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import java.io.UnsupportedEncodingException;

/**
 * com.melravik.app.pay.AlipayPayTask, with pay named startPay as Activity_HighRisk_Capture_Jiesuan
 * calls it.
 */
public class AlipayPayTask extends com.melravik.app.pay.AlipayPayTask {

    public AlipayPayTask(Activity activity, Handler handler) {
        super(activity, handler);
    }

    public void startPay(View view, String subject, String body, String price, String uid, String orderNo,
            String partner, String seller, String rsaPrivate, String rsaPublic, String notifyUrl)
            throws UnsupportedEncodingException {
        pay(view, subject, body, price, uid, orderNo, partner, seller, rsaPrivate, rsaPublic, notifyUrl);
    }
}
