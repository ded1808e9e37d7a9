/*
 * Receives broadcasts with a cart count string under "count" and shows it on the badge of the tab
 * at index 3 of tabViews. The badge TextView is looked up once and then cached in
 * activity.cartCountView. The raw string is also stored in the static
 * Activity_Tab.defaultTabIndex.
 */
package com.melravik.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

class TabBadgeReceiver extends BroadcastReceiver {
    private final Activity_Tab activity;

    TabBadgeReceiver(Activity_Tab activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final Bundle extras = intent.getExtras();
        String countstr = extras.getString("count");

        // 初始化徽标文本视图
        if (activity.cartCountView == null) {
            final LinearLayout layout = (LinearLayout) activity.tabViews.get(3);
            final View findViewById = layout.findViewById(R.id.badge_text);
            activity.cartCountView = (TextView) findViewById;
        }

        // 设置徽标计数
        int i = countstr.equals("") ? 0 : Integer.parseInt(countstr);
        activity.cartCountView.setText((i > 999) ? "999+" : countstr);
        Activity_Tab.defaultTabIndex = countstr;

        // 控制徽标可见性
        if (!countstr.equals("") && !countstr.equals("0")) {
            activity.cartCountView.setVisibility(View.VISIBLE);
        } else {
            activity.cartCountView.setVisibility(View.GONE);
        }
    }
}
