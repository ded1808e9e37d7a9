/*
 * ScrollView that passes each onScrollChanged call, with new and old offsets, to at most one
 * listener set through setOnScrollChangedListener.
 */
package com.melravik.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports its scroll position changes to a listener.
 */
public class MyScrollView extends ScrollView {

    public interface ScrollChangeListener {
        void onScrollChanged(int x, int y, int oldX, int oldY);
    }

    /**
     * Holds a single listener; setting another replaces it, and null stops the calls.
     */
    private ScrollChangeListener scrollChangeListener;

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangedListener(ScrollChangeListener scrollChangeListener) {
        this.scrollChangeListener = scrollChangeListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        // The base class runs first, so its own scroll handling is done before the listener sees
        // the values.
        super.onScrollChanged(x, y, oldX, oldY);
        if (scrollChangeListener != null) {
            scrollChangeListener.onScrollChanged(x, y, oldX, oldY);
        }
    }
}
