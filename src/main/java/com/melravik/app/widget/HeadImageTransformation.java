package com.melravik.app.widget;

import android.content.Context;

/**
 * The show-off detail page's name for the circular avatar crop.
 */
public class HeadImageTransformation extends CircleCropTransform {

    public HeadImageTransformation(Context context) {
        super(context);
    }
}
