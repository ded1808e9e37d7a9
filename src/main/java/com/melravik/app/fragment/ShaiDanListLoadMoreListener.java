/*
 * At the end of the list, loads with mode 1 on the activity unless a request is already in flight,
 * as the loading flag shows.
 */
package com.melravik.app.fragment;

import com.melravik.app.adapter.ShaiDanAdapter;

class ShaiDanListLoadMoreListener implements ShaiDanAdapter.LoadMoreListener {

        final Activity_ShaiDan_List activity;

        ShaiDanListLoadMoreListener(Activity_ShaiDan_List activity) {
            this.activity=activity;
        }

        @Override
        public void onReachEnd(Integer total) {
            if (!activity. loading) {
                activity.loadPage(1);
            }
        }
    }
