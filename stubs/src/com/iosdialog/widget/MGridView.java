package com.iosdialog.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/** Stands in for the iosdialog library's MGridView: a GridView as tall as all its rows, for use inside a scroll view. */
public class MGridView extends GridView {
    public MGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
