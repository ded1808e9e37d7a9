/*
 * A ScrollChangeListener for the Tab4 MyScrollView whose onScrollChanged body is empty, so scroll
 * position changes cause no action.
 */
package com.melravik.app.fragment;

import com.melravik.app.view.MyScrollView;

class Tab4ScrollListener implements MyScrollView.ScrollChangeListener {
    final Activity_Tab4.IndexFragment fragment;

    Tab4ScrollListener(Activity_Tab4.IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChanged(int x, int y, int oldX, int oldY) {

    }
}
