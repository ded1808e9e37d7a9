/*
 * Registers the device for XG push only when no token is stored yet. run() reads the token from
 * XGPushConfig. If it is null or empty, run() registers with the account from
 * ScreenUtil.getPushAccount and starts XGPushService. If a token exists, it only logs it.
 */
package com.melravik.app;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.melravik.app.util.ScreenUtil;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.service.XGPushService;
import com.zhaisoft.lib.utils.Logger;

class PushRegisterTask implements Runnable {

    final Activity_Splash activity;

    PushRegisterTask(Activity_Splash activity_splash) {
        this.activity = activity_splash;
    }

    public void run() {
        Context context = this.activity.getApplicationContext();
        String token = XGPushConfig.getToken(context);
        Logger.i("信鸽TOKEN", token);
        if(TextUtils.isEmpty(token)) {
            XGPushManager.registerPush(context, ScreenUtil.getPushAccount(context));
            Intent intent = new Intent(context, XGPushService.class);
            context.getApplicationContext().startService(intent);
        }

    }
}
