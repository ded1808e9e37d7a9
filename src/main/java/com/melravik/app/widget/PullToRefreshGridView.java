/*
 * Puts a header-and-footer grid inside the pull-to-refresh base class. The base calls
 * createRefreshableView to build the inner grid, and getPullToRefreshScrollDirection tells it that
 * pulls run vertically.
 */
package com.melravik.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;

/**
 * The app's pull-to-refresh grid: the library's PullToRefreshGridView with a
 * GridViewWithHeaderAndFooter inside.
 */
public class PullToRefreshGridView extends PullToRefreshAdapterViewBase<GridViewWithHeaderAndFooter> {

    public PullToRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected final GridViewWithHeaderAndFooter createRefreshableView(Context context, AttributeSet attrs) {
        GridViewWithHeaderAndFooter grid = new GridViewWithHeaderAndFooter(context, attrs);
        // The framework saves and restores a view's state only when the view has an id, so the
        // grid needs one to keep its scroll state.
        grid.setId(com.handmark.pulltorefresh.library.R.id.gridview);
        return grid;
    }
}
