package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * Stands in for the WeChat SDK's factory. A plain stand-in: there is no WeChat to talk to, so an
 * app is never registered, a request is never sent (no payment happens) and no answer arrives:
 * each call answers false.
 */
public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            public boolean registerApp(String id) { return false; }
            public boolean sendReq(BaseReq req) { return false; }
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) { return false; }
        };
    }
}
