/*
 * Sets CartListAdapter's editing flag to true while the list is being dragged or flung and to
 * false once it stops. CountTextWatcher skips all validation and saving while the flag is true.
 */
package com.melravik.app.adapter;

import android.widget.AbsListView;

class ScrollStateListener implements AbsListView.OnScrollListener {
    ScrollStateListener(CartListAdapter cartListAdapter) {
        this.outer = cartListAdapter;
    }

    final CartListAdapter outer;

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            outer.editing = false;
        } else {
            outer.editing = true;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Do nothing
    }
}
