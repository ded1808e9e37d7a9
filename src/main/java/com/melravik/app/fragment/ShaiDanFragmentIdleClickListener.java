/*
 * Click listener whose onClick is empty, giving a view a handler that ignores taps.
 */
package com.melravik.app.fragment;

import android.view.View;

import com.melravik.app.fragment.Activity_ShaiDan_List_FragmentActivity.IndexFragment;

class ShaiDanFragmentIdleClickListener implements View.OnClickListener {


        final IndexFragment fragment;

        ShaiDanFragmentIdleClickListener(IndexFragment fragment) {
            this.fragment =fragment;
        }

        @Override
        public void onClick(View v) {}

    }
