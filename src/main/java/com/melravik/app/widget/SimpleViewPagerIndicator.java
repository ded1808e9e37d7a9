/*
 * Draws one dot per pager page and keeps the current page's dot focused. setViewPager makes the
 * indicator the pager's page listener, which replaces any listener set on the pager directly, so a
 * caller that needs page events passes its listener to setOnPageChangeListener and every event is
 * forwarded to it. Dots are built only in refresh, so it must run after setViewPager and again
 * whenever the adapter's page count changes. onPageSelected then only repaints the existing dots.
 */
package com.melravik.app.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melravik.app.R;
import com.melravik.app.util.DensityUtil;

/**
 * A row of dots, one per page of a ViewPager, the current page's dot focused.
 */
public class SimpleViewPagerIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;

    public SimpleViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    /**
     * The indicator becomes the pager's page listener; setOnPageChangeListener gets the calls passed on.
     */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.setOnPageChangeListener(this);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    /**
     * Rebuilds the dots from the pager adapter's page count.
     */
    public void refresh() {
        removeAllViews();
        // With no adapter the count is 0, so no dots are added and select finds no children to
        // paint.
        int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        // Each dot is 8dp square with a 4dp margin on every side, so neighbouring dots end up 8dp
        // apart.
        int size = DensityUtil.dip2px(getContext(), 8);
        for (int i = 0; i < count; i++) {
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, size / 2, size / 2, size / 2);
            addView(new ImageView(getContext()), params);
        }
        select(viewPager.getCurrentItem());
    }

    /**
     * A position outside the dot range leaves every dot unfocused instead of failing.
     */
    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(
                    i == position ? R.drawable.pager_indicator_focused : R.drawable.pager_indicator);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        select(position);
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }
}
