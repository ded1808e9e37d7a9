package com.melravik.app.pay;

import android.content.Context;

import com.melravik.app.config.MessageFactory;
import com.melravik.app.util.SignUtil;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * WeChat pay: the API registered under the app's WeChat id (getApi().handleIntent delivers
 * WeChat's answers), and pay() sends a payment request to WeChat.
 */
public class PayHelper {
    private final IWXAPI api;

    public PayHelper(Context context) {
        api = WXAPIFactory.createWXAPI(context, MessageFactory.WEIXINAPIID());
        api.registerApp(MessageFactory.WEIXINAPIID());
    }

    public IWXAPI getApi() {
        return api;
    }

    /**
     * Sends WeChat a payment request for the order (body, price in yuan). The prepay order that
     * would carry them comes from WeChat's own order service, which the app has no access to, so
     * the request goes without a prepayId.
     */
    public void pay(String body, String price) {
        PayReq req = new PayReq();
        req.appId = MessageFactory.WEIXINAPIID();
        req.packageValue = "Sign=WXPay";
        req.nonceStr = SignUtil.sign(String.valueOf(System.nanoTime()));
        req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        req.sign = SignUtil.sign("appid=" + req.appId + "&noncestr=" + req.nonceStr + "&package="
                + req.packageValue + "&timestamp=" + req.timeStamp);
        api.sendReq(req);
    }
}
