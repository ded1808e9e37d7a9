/*
 * On click, logs the REGISTER_CONFIRM_CLICK analytics event through MobclickAgent, opens
 * Activity_Login and finishes the registration screen, so Back does not return to it.
 */
package com.melravik.app;

import android.content.Intent;
import android.view.View;

import com.melravik.app.config.OrderStatusUtil;
import com.umeng.analytics.MobclickAgent;

class RegistConfirmClickListener implements View.OnClickListener {

    final Activity_Regist activity;

    RegistConfirmClickListener(Activity_Regist regist) {
        activity = regist;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(activity, OrderStatusUtil.UmengEvent.REGISTER_CONFIRM_CLICK.englishName);
        activity.startActivity(new Intent(activity, Activity_Login.class));
        activity.finish();
    }
}
