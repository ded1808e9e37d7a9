package com.melravik.app.util;

/**
 * The formats of DateFormatUtil under the name Activity_ShaiDanDetail_new uses.
 */
public class DateUtils extends DateFormatUtil {
}
