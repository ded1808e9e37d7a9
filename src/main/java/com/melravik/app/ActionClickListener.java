/*
 * Forwards every click on the attached view to the owning StatusAdapter's confirmReceive, keeping
 * no state besides that adapter.
 */
package com.melravik.app;

import android.view.View;

class ActionClickListener implements View.OnClickListener{

    final Activity_ZhongjiangDetail.StatusAdapter adapter;

    ActionClickListener(Activity_ZhongjiangDetail.StatusAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.confirmReceive();
    }
}
