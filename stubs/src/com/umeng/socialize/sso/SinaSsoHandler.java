package com.umeng.socialize.sso;

/** Stands in for the umeng social SDK's Sina Weibo handler (plain stand-in). */
public class SinaSsoHandler extends UMSsoHandler {
    public SinaSsoHandler() {
        super(10103);
    }
}
