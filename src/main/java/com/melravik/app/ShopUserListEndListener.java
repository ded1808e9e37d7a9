/*
 * Shows a short "End of List!" toast each time the user scrolls to the last item of the shop user
 * list.
 */
package com.melravik.app;

import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ShopUserListEndListener implements PullToRefreshBase.OnLastItemVisibleListener {
    final Activity_Product_Shop_User_List activity;


    ShopUserListEndListener(Activity_Product_Shop_User_List activity) {
        this.activity = activity;
    }

    public void onLastItemVisible() {
        Toast.makeText(this.activity, "End of List!", Toast.LENGTH_SHORT).show();
    }
}
