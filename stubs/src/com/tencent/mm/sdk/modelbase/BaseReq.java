package com.tencent.mm.sdk.modelbase;

/** Stands in for the WeChat SDK's request base (plain stand-in). */
public abstract class BaseReq {
}
