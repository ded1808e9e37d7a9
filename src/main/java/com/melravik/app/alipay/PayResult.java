package com.melravik.app.alipay;

/**
 * The same reader as com.melravik.app.pay.PayResult, under the name RechargePayResultHandler uses.
 */
public class PayResult extends com.melravik.app.pay.PayResult {

    public PayResult(String rawResult) {
        super(rawResult);
    }
}
