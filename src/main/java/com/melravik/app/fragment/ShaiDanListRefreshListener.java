/*
 * A pull-down shows the second loading state and reloads with loadPage(0), unless a load is
 * already running. The pull-up handler is empty.
 */
package com.melravik.app.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ShaiDanListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
        final Activity_ShaiDan_List activity;

        ShaiDanListRefreshListener(Activity_ShaiDan_List activity) {
            this.activity = activity;
        }

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

               // The loading check stops repeated pulls from starting overlapping requests.
               if (!activity. loading) {
                   activity. showLoading2();
                    activity. loadPage(0);
                }
        }

        @Override
        public void onPullUpToRefresh(
                PullToRefreshBase<ListView> refreshView) {
        }
    }
