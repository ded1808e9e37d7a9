/*
 * Keeps the home screen's pinned tab bar and title backgrounds in step with the grid's scroll. On
 * each scroll, unless a pull-refresh is running, it reads the on-screen tops of tabMenuLayout,
 * tabLayout and stickyTabLayout. Comparing the tabLayout and stickyTabLayout tops decides which
 * tab bar is visible. The distance tabMenuLayout has moved from headerOffsetY then sets the alpha
 * of titleBg and statusBarBg.
 */
package com.melravik.app.fragment;

import android.view.View;
import android.widget.AbsListView;

class Tab1ScrollListener implements AbsListView.OnScrollListener {
    final Activity_Tab1.IndexFragment fragment;
    boolean enabled;

    Tab1ScrollListener(Activity_Tab1.IndexFragment fragment) {
        this.fragment = fragment;
        this.enabled = true;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        if (!fragment.pullRefreshGrid.isRefreshing()) {
            int[] tabLayoutTopArr = new int[2];
            int[] stickyTabLayoutTopArr = new int[2];
            int[] topLayoutTopArr = new int[2];
            fragment.tabMenuLayout.getLocationOnScreen(topLayoutTopArr);
            fragment.tabLayout.getLocationOnScreen(tabLayoutTopArr);
            fragment.stickyTabLayout.getLocationOnScreen(stickyTabLayoutTopArr);
            // When the in-list tabLayout's top is at or above the pinned copy's top, tabLayout
            // turns transparent and stickyTabLayout and bottomLayout become visible. Otherwise the
            // reverse happens.
            if (tabLayoutTopArr[1] <= stickyTabLayoutTopArr[1]) {
                // When both tops read 0, the method returns before touching any view, so this
                // scroll event also changes no alpha values.
                if (tabLayoutTopArr[1] == 0 && stickyTabLayoutTopArr[1] == 0) {
                    return;
                }
                // Each setter is guarded by a comparison, so a view is only touched when its state
                // actually changes.
                if (fragment.tabLayout.getAlpha() != 0) {
                    fragment.tabLayout.setAlpha(0);

                }
                if (fragment.stickyTabLayout.getVisibility() != View.VISIBLE) {
                    fragment.stickyTabLayout.setVisibility(View.VISIBLE);
                }
                if (fragment.bottomLayout.getVisibility() != View.VISIBLE) {
                    fragment.bottomLayout.setVisibility(View.VISIBLE);
                }
            } else {
                if (fragment.tabLayout.getAlpha() != 1) {
                    fragment.tabLayout.setAlpha(1);
                }
                if (fragment.stickyTabLayout.getVisibility() != View.INVISIBLE) {
                    fragment.stickyTabLayout.setVisibility(View.INVISIBLE);
                }
                if (fragment.bottomLayout.getVisibility() != View.INVISIBLE) {
                    fragment.bottomLayout.setVisibility(View.INVISIBLE);
                }
            }
            // Example: headerOffsetY 600 and a sticky top of 100 give scrollMax 500. A
            // tabMenuLayout top of 350 gives offset 1 - 250/500 = 0.5. A top of 600 gives 1, and a
            // top of 100 gives 0. If scrollMax is 0, the float division yields Infinity or NaN
            // rather than throwing.
            int scrollMax = (fragment.headerOffsetY - stickyTabLayoutTopArr[1]);
            float offset = 1 - (float) (fragment.headerOffsetY - topLayoutTopArr[1]) / scrollMax;
            // statusBarBg is cleared when the offset is positive and the background is not already
            // clear. Otherwise it is made opaque once titleBg's alpha is 0 or less.
            if (offset > 0 && fragment.statusBarBg.getAlpha() != 0) {
                fragment.statusBarBg.setAlpha(0);
            } else if (fragment.titleBg.getAlpha() <= 0 && fragment.statusBarBg.getAlpha() != 1) {
                fragment.statusBarBg.setAlpha(1);
            }
            // When the new offset and the stored scrollOffset are both below 0, or both above 1,
            // only scrollOffset is updated and titleBg keeps its alpha. Otherwise titleBg takes
            // the offset as its alpha.
            if ((offset < 0 && fragment.scrollOffset < 0) || (offset > 1 && fragment.scrollOffset > 1)) {
                fragment.scrollOffset = offset;
            } else {
                fragment.titleBg.setAlpha(offset);
            }
        }
    }

}
