/*
 * TextView counting down to an end time in whole seconds. setEndTime restarts the count and each
 * tick reposts itself one second later until the time left reaches zero, when it shows 00:00 and
 * reports onClockFinished. The listener also hears every tick and every tenth tick, and leaving
 * the window cancels the pending tick.
 */
package com.melravik.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Shows the time left until an end time and ticks once a second until it reaches zero.
 */
public class CustomDigitalClock extends TextView {

    public interface ClockListener {
        void onClockFinished();

        void onClockTick();

        void onTenSecondsPassed();
    }

    private long endTime;
    private int ticks;
    private ClockListener clockListener;
    /**
     * Kept in a field so removeCallbacks can cancel the exact pending post.
     */
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            tick();
        }
    };

    public CustomDigitalClock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setClockListener(ClockListener clockListener) {
        this.clockListener = clockListener;
    }

    /**
     * Restarts the count towards endTime, a System.currentTimeMillis() value.
     */
    public void setEndTime(long endTime) {
        this.endTime = endTime;
        ticks = 0;
        // Drops any pending tick so only one chain runs after a restart.
        removeCallbacks(ticker);
        tick();
    }

    private void tick() {
        // Rounds down, e.g. 1500 ms left gives 1 and 900 ms gives 0, which finishes.
        long left = (endTime - System.currentTimeMillis()) / 1000;
        if (left <= 0) {
            setText("00:00");
            if (clockListener != null) {
                clockListener.onClockFinished();
            }
            return;
        }
        // Under an hour shows mm:ss, e.g. 125 gives 02:05; an hour or more uses
        // RushBuyCountDownTimerView.format.
        setText(left >= 3600 ? RushBuyCountDownTimerView.format(left)
                : String.format("%02d:%02d", left / 60, left % 60));
        if (clockListener != null) {
            clockListener.onClockTick();
            // ticks counts from the last setEndTime, so the 10th, 20th and later ticks call
            // onTenSecondsPassed.
            if (++ticks % 10 == 0) {
                clockListener.onTenSecondsPassed();
            }
        }
        // Not reposted once finished, so the chain stops at zero.
        postDelayed(ticker, 1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the chain while the view is off the window.
        removeCallbacks(ticker);
        super.onDetachedFromWindow();
    }
}
