package com.umeng.socialize.weixin.controller;

import android.content.Context;

import com.umeng.socialize.sso.UMSsoHandler;

/** Stands in for the umeng social SDK's WeChat handler, for friends or, with setToCircle(true), Moments (plain stand-in). */
public class UMWXHandler extends UMSsoHandler {
    private boolean toCircle;

    public UMWXHandler(Context context, String appId, String appSecret) {
        super(10104);
    }

    public void setToCircle(boolean toCircle) {
        this.toCircle = toCircle;
    }
}
