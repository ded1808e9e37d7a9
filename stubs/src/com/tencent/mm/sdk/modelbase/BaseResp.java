package com.tencent.mm.sdk.modelbase;

/** Stands in for the WeChat SDK's answer base (plain stand-in): errCode 0 is success; getType() 5 is a payment. */
public abstract class BaseResp {
    public int errCode;
    public String errStr;

    public abstract int getType();
}
