/*
 * Refreshes the shop user list when the user pulls it. It first stamps the current time as the
 * last-updated label on the pull header, then starts a new UserListTask.
 */
package com.melravik.app;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ShopUserListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final Activity_Product_Shop_User_List activity;

    ShopUserListRefreshListener(Activity_Product_Shop_User_List activity) {
        this.activity = activity;
    }

    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Formats the current time with DateUtils using the flag value given, in the app's locale.
        String label = DateUtils.formatDateTime(this.activity.getApplicationContext(), System.currentTimeMillis(), 524305);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // UserListTask is an inner class of the activity, hence the activity.new form. Each pull
        // starts a fresh task, since an AsyncTask can run only once.
        this.activity.new UserListTask().execute(new Void[0]);
    }
}
