/*
 * Handles taps on the time-slot list of Activity_SuperXianShi. A slot whose status is "0" only
 * shows a toast; any other slot becomes selectedIndex, then a layout refresh is scheduled and its
 * product is requested.
 */
package com.melravik.app;

import android.view.View;
import android.widget.AdapterView;

class SuperXianShiItemClickListener implements AdapterView.OnItemClickListener {
    private final Activity_SuperXianShi activity;

    SuperXianShiItemClickListener(Activity_SuperXianShi activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.timeItems.get(position).status.equals("0")) {
            activity.showToast("未开启，开启后才能操作");
        } else {
            activity.selectedIndex = position;
            activity.scheduleLayoutRefresh();
            activity.requestProductInfo();
        }
    }
}
