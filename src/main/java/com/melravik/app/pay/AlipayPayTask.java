package com.melravik.app.pay;

import android.app.Activity;
import android.os.Handler;
import android.util.Base64;
import android.view.View;

import com.alipay.sdk.app.PayTask;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * Starts an Alipay payment for an order and posts the SDK's answer (read it with PayResult) to
 * the handler as what = 1. The SDK is called on a worker thread.
 */
public class AlipayPayTask {
    private final Activity activity;
    private final Handler handler;

    public AlipayPayTask(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    /**
     * subject, body and price (yuan) describe the order numbered orderNo, sold by partner/seller;
     * Alipay reports the payment to notifyUrl. The order is signed with rsaPrivate (Base64
     * PKCS#8). view, uid and rsaPublic are not needed to start it.
     */
    public void pay(View view, String subject, String body, String price, String uid, String orderNo,
            String partner, String seller, String rsaPrivate, String rsaPublic, String notifyUrl)
            throws UnsupportedEncodingException {
        String orderInfo = "partner=\"" + partner + "\"&seller_id=\"" + seller + "\"&out_trade_no=\"" + orderNo
                + "\"&subject=\"" + subject + "\"&body=\"" + body + "\"&total_fee=\"" + price
                + "\"&notify_url=\"" + notifyUrl
                + "\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"";
        final String payInfo = orderInfo + "&sign=\"" + URLEncoder.encode(sign(orderInfo, rsaPrivate), "UTF-8")
                + "\"&sign_type=\"RSA\"";
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = new PayTask(activity).pay(payInfo, true);
                handler.sendMessage(handler.obtainMessage(1, result));
            }
        }).start();
    }

    /** SHA1withRSA signature in Base64, "" when the key cannot sign. */
    private static String sign(String content, String privateKey) {
        try {
            Signature signature = Signature.getInstance("SHA1WithRSA");
            signature.initSign(KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT))));
            signature.update(content.getBytes("UTF-8"));
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
