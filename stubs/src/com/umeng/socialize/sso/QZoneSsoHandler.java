package com.umeng.socialize.sso;

import android.app.Activity;

/** Stands in for the umeng social SDK's QQ-Zone handler (plain stand-in). */
public class QZoneSsoHandler extends UMSsoHandler {
    public QZoneSsoHandler(Activity activity, String appId, String appKey) {
        super(10102);
    }
}
