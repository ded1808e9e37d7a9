package com.zhaisoft.lib.utils;

/** Stands in for the zhaisoft library's LogUtils: the same android.util.Log writers as Logger (debug, error). */
public class LogUtils extends Logger {
}
