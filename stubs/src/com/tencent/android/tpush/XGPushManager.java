package com.tencent.android.tpush;

import android.content.Context;

/** Stands in for the Tencent XG push SDK's manager. A plain stand-in: no device is registered for push. */
public class XGPushManager {
    public static void registerPush(Context context, String account) {
    }
}
