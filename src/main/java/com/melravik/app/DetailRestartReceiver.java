/*
 * Broadcast receiver that restarts the winning-detail screen by finishing the current activity and
 * launching a new one that carries the same product.
 */
package com.melravik.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.melravik.app.model.VOProduct;

class DetailRestartReceiver extends BroadcastReceiver {

    final Activity_ZhongjiangDetail activity;

    DetailRestartReceiver(Activity_ZhongjiangDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.finish();

        //手动重新加载中奖详情页
        Intent in = new Intent(activity, Activity_ZhongjiangDetail.class);
        Bundle b = new Bundle();
        // The product is stored under VOProduct's class name as the key, so the new activity must
        // read it with that key; it is still readable here because finish only schedules teardown.
        b.putSerializable(VOProduct.class.getName(), activity.product);
        in.putExtras(b);
        activity.startActivity(in);
    }

}
