package com.melravik.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Counts whole seconds down to the reveal of a period, shown as hh:mm:ss.
 */
public class RushBuyCountDownTimerView extends TextView {

    /**
     * The detail page listens to the countdown view (onCountDownUpdate, onCountDownFinish); the
     * home section listens per grid item (onItemTick, onItemTimeUp). Each implements only its
     * pair, so all four do nothing by default.
     */
    public interface CountDownCallback {
        default void onCountDownUpdate(int type) {
        }

        default void onCountDownFinish(int type) {
        }

        default void onItemTick(int position) {
        }

        default void onItemTimeUp(int position) {
        }
    }

    private int seconds;
    private CountDownCallback callback;
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            tick();
        }
    };

    public RushBuyCountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static String format(long seconds) {
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    public void setTimerCallBack(CountDownCallback callback) {
        this.callback = callback;
    }

    public void setTime(int seconds) {
        this.seconds = seconds;
        setText(format(seconds));
    }

    public void start() {
        removeCallbacks(ticker);
        postDelayed(ticker, 1000);
    }

    public void cancel() {
        removeCallbacks(ticker);
    }

    public void reset() {
        cancel();
        setTime(0);
    }

    private void tick() {
        setTime(Math.max(seconds - 1, 0));
        if (seconds == 0) {
            if (callback != null) {
                callback.onCountDownFinish(0);
            }
            return;
        }
        if (callback != null) {
            callback.onCountDownUpdate(0);
        }
        postDelayed(ticker, 1000);
    }
}
