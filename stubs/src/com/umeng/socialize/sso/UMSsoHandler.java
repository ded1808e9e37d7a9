package com.umeng.socialize.sso;

import android.content.Intent;

import com.umeng.socialize.controller.SocializeConfig;

/**
 * Stands in for the umeng social SDK's sign-in handlers (plain stand-in): each platform's handler
 * has its request code and joins the shared configuration on addToSocialSDK().
 */
public abstract class UMSsoHandler {
    public final int requestCode;
    protected String title, targetUrl;

    protected UMSsoHandler(int requestCode) {
        this.requestCode = requestCode;
    }

    public void addToSocialSDK() {
        SocializeConfig.getSocializeConfig().setSsoHandler(this);
    }

    public void setTitle(String title) { this.title = title; }
    public void setTargetUrl(String targetUrl) { this.targetUrl = targetUrl; }

    /** The stand-in starts no sign-in screen, so there is no answer to take in. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
