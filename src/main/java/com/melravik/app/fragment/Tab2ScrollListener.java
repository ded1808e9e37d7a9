/*
 * A scroll listener for the Tab2 grid that takes no action. Idle, fling and every other scroll
 * state reach a plain break, and onScroll has an empty body.
 */
package com.melravik.app.fragment;

import android.widget.AbsListView;

class Tab2ScrollListener implements AbsListView.OnScrollListener{
    final Activity_Tab2.IndexFragment fragment;

    Tab2ScrollListener(Activity_Tab2.IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView arg0, int state) {
        switch (state) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                break;
            default:
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

    }
}
