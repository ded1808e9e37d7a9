/*
 * Starts the activity's pull-layout refresh when the view it is attached to is clicked.
 */
package com.melravik.app.fragment;

import android.view.View;

class ShaiDanListClickListener implements View.OnClickListener {


        final Activity_ShaiDan_List activity;

        ShaiDanListClickListener(Activity_ShaiDan_List activity) {
            this.activity=activity;
        }

        @Override
        public void onClick(View v) {
            activity. pullLayout.startRefresh();
        }

    }
