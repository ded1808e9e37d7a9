/*
 * When the reveal grid adapter reports that the end is near, this calls requestList(1), unlike the
 * 0 used by pull-down refresh. It does nothing while a load is running.
 */
package com.melravik.app.fragment;

import com.melravik.app.adapter.RevealGridAdapter;

class Tab2AutoLoadCallback implements RevealGridAdapter.OnNearEndListener {
    final Activity_Tab2.IndexFragment fragment;

    Tab2AutoLoadCallback(Activity_Tab2.IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNearEnd(Integer in) {
        if (!fragment.loading)
            fragment.requestList(1);
    }
}
