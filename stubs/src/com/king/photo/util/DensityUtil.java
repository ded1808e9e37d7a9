package com.king.photo.util;

import android.content.Context;

/** Stands in for the king.photo picker's DensityUtil. */
public class DensityUtil {
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
