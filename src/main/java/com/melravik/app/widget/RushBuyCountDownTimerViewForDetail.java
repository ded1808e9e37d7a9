package com.melravik.app.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The reveal countdown in the header of the period result page.
 */
public class RushBuyCountDownTimerViewForDetail extends RushBuyCountDownTimerView {

    public RushBuyCountDownTimerViewForDetail(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
