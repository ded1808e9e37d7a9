package com.view.wheelview;

/** Stands in for the wheelview library's date-time wheel: the time it shows. */
public interface DateTimeWheel {
    /** The chosen time as "yyyy-M-d H:m" (month 1-based, no leading zeros). */
    String getTime();
}
