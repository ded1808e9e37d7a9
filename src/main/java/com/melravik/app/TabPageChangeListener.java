/*
 * Keeps Activity_Tab in step with its ViewPager. When a page is selected, it sets the same tab on
 * tabHost, reloads the tab icons for that position, records a Umeng click event for positions 0 to
 * 4, and then broadcasts the selection.
 */
package com.melravik.app;

import android.support.v4.view.ViewPager;

import com.melravik.app.config.OrderStatusUtil;
import com.umeng.analytics.MobclickAgent;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    private final Activity_Tab activity;

    TabPageChangeListener(Activity_Tab activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // 更新TabHost当前标签
        activity.tabHost.setCurrentTab(position);
        activity.loadTabIcons(position);

        // 记录页面切换事件
        switch (position) {
            case 0:
                MobclickAgent.onEvent(activity, OrderStatusUtil.UmengEvent.NAVIGATION_01_CLICK.englishName);
                break;
            case 1:
                MobclickAgent.onEvent(activity, OrderStatusUtil.UmengEvent.NAVIGATION_02_CLICK.englishName);
                break;
            case 2:
                MobclickAgent.onEvent(activity, OrderStatusUtil.UmengEvent.NAVIGATION_03_CLICK.englishName);
                break;
            case 3:
                MobclickAgent.onEvent(activity, OrderStatusUtil.UmengEvent.NAVIGATION_04_CLICK.englishName);
                break;
            case 4:
                MobclickAgent.onEvent(activity, OrderStatusUtil.UmengEvent.NAVIGATION_05_CLICK.englishName);
                break;
        }

        activity.sendSelectTabBroadcast(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
