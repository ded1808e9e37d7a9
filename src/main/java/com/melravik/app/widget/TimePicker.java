package com.melravik.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * Picks an hour of the day, 0 to 23.
 */
public class TimePicker extends NumberPicker {

    public TimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinValue(0);
        setMaxValue(23);
    }

    public void setCurrentHour(Integer hour) {
        setValue(hour);
    }

    /**
     * The hour as text, e.g. "8", as it is stored and shown.
     */
    public String getHour() {
        return String.valueOf(getValue());
    }
}
