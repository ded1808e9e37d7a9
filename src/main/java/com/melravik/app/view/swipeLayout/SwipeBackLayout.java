/*
 * Reparents an activity's window content into this FrameLayout and lets ViewDragHelper drag that
 * content right, starting only from the left edge. attachToActivity must run after setContentView
 * because it takes the decor view's first child; until then content is null and touches pass
 * through. On release the content settles either at the full width or back to 0, driven frame by
 * frame through computeScroll. Once dragging goes idle with the content at the right edge, the
 * activity finishes with no transition.
 */
package com.melravik.app.view.swipeLayout;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Wraps an activity's window content: dragging it from the left edge moves it right, and letting go
 * past a third of the width (or flinging right) slides it out and finishes the activity.
 */
public class SwipeBackLayout extends FrameLayout {

    private final ViewDragHelper dragHelper;
    private Activity activity;
    private View content;
    /**
     * When false, touches skip the drag helper and go to the normal FrameLayout handling.
     */
    private boolean enableGesture = true;

    public SwipeBackLayout(Context context) {
        super(context);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        // Only left-edge touches report onEdgeDragStarted, the single place a drag begins.
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    public void setEnableGesture(boolean enableGesture) {
        this.enableGesture = enableGesture;
    }

    void attachToActivity(Activity activity) {
        this.activity = activity;
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        // Comes out 0 when the theme's window background is not a resource.
        int background = a.getResourceId(0, 0);
        a.recycle();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Read after setContentView, so this is the view holding the activity's layout.
        content = decor.getChildAt(0);
        // The content keeps the window background, so the moved-away part shows what lies below.
        content.setBackgroundResource(background);
        decor.removeView(content);
        // The content must leave the decor first, since a view can have only one parent.
        addView(content);
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Steals the gesture from children only once the helper recognises an edge drag.
        return enableGesture && content != null && dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enableGesture || content == null) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming to this layout.
        return true;
    }

    @Override
    public void computeScroll() {
        // Advances the settle animation each frame and asks for another frame until it ends.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Direct touches on the content never start a drag; capture comes only through
            // onEdgeDragStarted.
            return false;
        }

        @Override
        public void onEdgeDragStarted(int edgeFlags, int pointerId) {
            dragHelper.captureChildView(content, pointerId);
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Keeps the content between 0 and the width, e.g. on 1080 px a drag to -50 stays at 0
            // and one to 1200 stops at 1080.
            return Math.min(Math.max(left, 0), getWidth());
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // Out when flung right faster than 1000 px/s or dragged past a third: on 1080 px, left
            // 361 slides out and left 360 returns.
            boolean out = xvel > 1000 || releasedChild.getLeft() > getWidth() / 3;
            dragHelper.settleCapturedViewAt(out ? getWidth() : 0, 0);
            // Starts the redraw that drives computeScroll through the settle.
            invalidate();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            // Runs when the settle ends; the isFinishing check stops finish from running again if
            // idle is reported twice.
            if (state == ViewDragHelper.STATE_IDLE && content.getLeft() >= getWidth() && !activity.isFinishing()) {
                activity.finish();
                // No exit animation, since the content has already slid away.
                activity.overridePendingTransition(0, 0);
            }
        }
    }
}
