/*
 * A ViewPager whose touch handling depends on one flag. While the flag is false, both interception
 * and touch handling return false, so the pager neither takes drags from its children nor pages on
 * a swipe, while setCurrentItem still changes pages.
 */
package com.melravik.app.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swiping can be turned off with setScroll(false); pages still change from code.
 */
public class MyViewPager extends ViewPager {

    private boolean scroll = true;

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScroll(boolean scroll) {
        this.scroll = scroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scroll && super.onTouchEvent(ev);
    }
}
