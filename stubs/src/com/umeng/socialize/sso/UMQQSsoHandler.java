package com.umeng.socialize.sso;

import android.app.Activity;

/** Stands in for the umeng social SDK's QQ handler (plain stand-in). */
public class UMQQSsoHandler extends UMSsoHandler {
    public UMQQSsoHandler(Activity activity, String appId, String appKey) {
        super(10101);
    }
}
