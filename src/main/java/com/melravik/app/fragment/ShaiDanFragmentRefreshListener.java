/*
 * A pull-down starts a full reload: unless a load is already running, it shows the loading state
 * and calls loadPage(0). The pull-up handler is empty.
 */
package com.melravik.app.fragment;

import android.widget.ListView;

import com.melravik.app.fragment.Activity_ShaiDan_List_FragmentActivity.IndexFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ShaiDanFragmentRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
        final IndexFragment fragment;

        ShaiDanFragmentRefreshListener(IndexFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

               // Checking loading first stops a pull made during a request from starting a second
               // one.
               if (!fragment. loading) {
                  fragment. showLoading();
                    fragment.loadPage(0);
                }
        }

        @Override
        public void onPullUpToRefresh(
                PullToRefreshBase<ListView> refreshView) {
        }
    }
