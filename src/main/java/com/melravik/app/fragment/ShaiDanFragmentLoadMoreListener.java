/*
 * When the adapter reports the end of the list, loads with mode 1 unless a load is already
 * running. The loading flag keeps requests from overlapping.
 */
package com.melravik.app.fragment;

import com.melravik.app.adapter.ShaiDanAdapter;
import com.melravik.app.fragment.Activity_ShaiDan_List_FragmentActivity.IndexFragment;

class ShaiDanFragmentLoadMoreListener implements ShaiDanAdapter.LoadMoreListener {

        final IndexFragment fragment;

        ShaiDanFragmentLoadMoreListener(IndexFragment fragment) {
            this.fragment=fragment;
        }

        @Override
        public void onReachEnd(Integer total) {
            if (!fragment. loading) {
                fragment.loadPage(1);
            }
        }
    }
