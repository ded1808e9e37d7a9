/*
 * On click, opens the fixed AppConfig.PAGE_URL through UrlOpener from the fragment's activity. The
 * clicked view is not used.
 */
package com.melravik.app.fragment;

import android.view.View;

import com.melravik.app.config.AppConfig;
import com.melravik.app.util.UrlOpener;

class Tab4OpenUrlClickListener implements View.OnClickListener {
    final Activity_Tab4.IndexFragment fragment;

    Tab4OpenUrlClickListener(Activity_Tab4.IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        UrlOpener.open(fragment.getActivity(), AppConfig.PAGE_URL);
    }
}
