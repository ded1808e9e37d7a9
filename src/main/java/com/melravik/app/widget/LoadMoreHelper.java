package com.melravik.app.widget;

import android.widget.AbsListView;

/**
 * The near-end rule the list adapters share: a row bound while the list's last visible position is
 * within the final two rows asks for the next page.
 */
public class LoadMoreHelper {

    public interface OnLoadMoreListener {
        void onLoadMore(Integer position);
    }

    /**
     * With 20 rows this holds while the last visible position is 18, 19 or 20, so it can hold on
     * several binds in a row; listeners skip calls while a load runs.
     */
    public static boolean isNearEnd(AbsListView listView, int count) {
        int lastPosition = listView.getLastVisiblePosition();
        return count - 2 <= lastPosition && lastPosition <= count;
    }
}
