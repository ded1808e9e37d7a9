package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

/** Stands in for the WeChat SDK's payment request (plain stand-in). */
public class PayReq extends BaseReq {
    public String appId, partnerId, prepayId, packageValue, nonceStr, timeStamp, sign;
}
