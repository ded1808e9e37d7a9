package com.tencent.android.tpush;

import android.content.Context;

/** Stands in for the Tencent XG push SDK's config. A plain stand-in: no push token is ever issued, so it is "". */
public class XGPushConfig {
    public static String getToken(Context context) {
        return "";
    }
}
