/*
 * Click handler that starts the fragment's pull-layout refresh from code, for whichever view it is
 * attached to.
 */
package com.melravik.app.fragment;

import android.view.View;

import com.melravik.app.fragment.Activity_ShaiDan_List_FragmentActivity.IndexFragment;

class ShaiDanFragmentClickListener implements View.OnClickListener {


        final IndexFragment fragment;

        ShaiDanFragmentClickListener(IndexFragment fragment) {
            this.fragment =fragment;
        }

        @Override
        public void onClick(View v) {
            fragment. pullLayout.startRefresh();
        }

    }
