package com.zhaisoft.lib.utils;

/** Stands in for the zhaisoft library's TimeUtil: the same formatTime as TimeUtils. */
public class TimeUtil extends TimeUtils {
}
