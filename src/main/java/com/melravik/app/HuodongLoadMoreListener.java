package com.melravik.app;

import com.melravik.app.adapter.HuodongAdapter;

/**
 * Near-end listener that calls loadHuodong(1) on the activity, but only while its loading flag is
 * false.
 */
class HuodongLoadMoreListener implements HuodongAdapter.OnNearEndListener {
    final Activity_Huodong activity;

    HuodongLoadMoreListener(Activity_Huodong activity) {
        this.activity = activity;
    }

    @Override
    public void onNearEnd(Integer pageNo) {
        if (!activity.loading) {
            activity.loadHuodong(1);
        }
    }
}
