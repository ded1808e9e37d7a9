package com.view.wheelview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * Stands in for the wheelview library's time picker: year, month and day wheels (and hour and
 * minute wheels when hasTime) built into the given view, which must be a ViewGroup.
 */
public class WheelTimePicker implements DateTimeWheel {
    /** Set by the caller; the framework wheels size themselves, so it is only kept. */
    public int screenHeight;
    private final NumberPicker year, month, day, hour, minute;

    public WheelTimePicker(View view, boolean hasTime) {
        LinearLayout row = new LinearLayout(view.getContext());
        row.setGravity(android.view.Gravity.CENTER);
        year = wheel(row, 1900, 2100);
        month = wheel(row, 1, 12);
        day = wheel(row, 1, 31);
        hour = hasTime ? wheel(row, 0, 23) : null;
        minute = hasTime ? wheel(row, 0, 59) : null;
        NumberPicker.OnValueChangeListener fixDays = (picker, oldValue, newValue) -> limitDays();
        year.setOnValueChangedListener(fixDays);
        month.setOnValueChangedListener(fixDays);
        ((ViewGroup) view).addView(row, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private static NumberPicker wheel(LinearLayout row, int min, int max) {
        NumberPicker picker = new NumberPicker(row.getContext());
        picker.setMinValue(min);
        picker.setMaxValue(max);
        row.addView(picker);
        return picker;
    }

    private void limitDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year.getValue(), month.getValue() - 1, 1);
        day.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /** month is 0-based, as Calendar gives it. */
    public void setTime(int year, int month, int day, int hour, int minute) {
        this.year.setValue(year);
        this.month.setValue(month + 1);
        limitDays();
        this.day.setValue(day);
        if (this.hour != null) {
            this.hour.setValue(hour);
            this.minute.setValue(minute);
        }
    }

    @Override
    public String getTime() {
        String date = year.getValue() + "-" + month.getValue() + "-" + day.getValue();
        return hour == null ? date : date + " " + hour.getValue() + ":" + minute.getValue();
    }
}
