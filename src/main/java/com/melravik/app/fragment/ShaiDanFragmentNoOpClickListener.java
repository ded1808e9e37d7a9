/*
 * Click listener with an empty onClick, so taps on the view it is set on do nothing.
 */
package com.melravik.app.fragment;

import android.view.View;

import com.melravik.app.fragment.Activity_ShaiDan_List_FragmentActivity.IndexFragment;

class ShaiDanFragmentNoOpClickListener implements View.OnClickListener {


        final IndexFragment  fragment;

        ShaiDanFragmentNoOpClickListener(IndexFragment  fragment) {
            this.fragment =fragment;
        }

        @Override
        public void onClick(View v) {
        }

    }
