/*
 * Wraps the caller's adapter in HeaderAdapter so header rows come before the items. Header cells
 * take the first positions: with 3 columns and 2 headers, positions 0 to 5 are header cells and
 * item 0 is position 6. columns follows getNumColumns after each measure and refreshes the wrapper
 * when it changes, since every position mapping multiplies headers by it. The wrapper also
 * forwards the inner adapter's change events.
 */
package com.melravik.app.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A GridView whose header views span the whole width above the items. Each header takes one row:
 * its first cell holds the header, the other cells are blank fillers of the same height. Item
 * click listeners get the position in the wrapped adapter; clicks on header rows are dropped.
 */
public class GridViewWithHeaderAndFooter extends GridView {
    /**
     * Holds the FrameLayout rows made in addHeaderView, not the views passed in, in the order
     * added.
     */
    private final List<View> headers = new ArrayList<View>();
    private HeaderAdapter wrapper;
    /**
     * Stays 1 until onMeasure sees a positive column count.
     */
    private int columns = 1;

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeaderView(View view) {
        FrameLayout row = new FrameLayout(getContext()) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // Measured at the grid's width minus its horizontal padding instead of one cell's
                // width, so the row spans every column.
                int width = GridViewWithHeaderAndFooter.this.getMeasuredWidth()
                        - GridViewWithHeaderAndFooter.this.getPaddingLeft() - GridViewWithHeaderAndFooter.this.getPaddingRight();
                super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
            }

            @Override
            protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
                // Moves the row so its left edge sits at the grid's left padding, wherever its
                // cell placed it.
                offsetLeftAndRight(GridViewWithHeaderAndFooter.this.getPaddingLeft() - getLeft());
                super.onLayout(changed, left, top, right, bottom);
            }
        };
        row.addView(view);
        headers.add(row);
        // The count grows by one row of cells, so the grid must rebuild.
        if (wrapper != null) wrapper.notifyDataSetChanged();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Stops the old inner adapter from refreshing a wrapper the grid no longer uses.
        if (wrapper != null) wrapper.adapter.unregisterDataSetObserver(wrapper.observer);
        // A null adapter clears the grid instead of being wrapped.
        wrapper = adapter == null ? null : new HeaderAdapter(adapter);
        super.setAdapter(wrapper);
    }

    @Override
    public void setOnItemClickListener(final OnItemClickListener listener) {
        super.setOnItemClickListener(listener == null ? null : new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // E.g. 2 headers and 3 columns: position 7 becomes item 1, and positions 0 to 5 go
                // negative and are dropped.
                int itemPosition = position - headerCells();
                if (itemPosition >= 0) listener.onItemClick(parent, view, itemPosition, id);
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only a positive count is taken, and only a change triggers a refresh.
        if (getNumColumns() > 0 && getNumColumns() != columns) {
            columns = getNumColumns();
            // Header cell counts and every position offset depend on columns, so the grid must
            // rebuild.
            if (wrapper != null) wrapper.notifyDataSetChanged();
        }
    }

    private int headerCells() {
        // E.g. 2 headers times 3 columns gives 6 cells.
        return headers.size() * columns;
    }

    private class HeaderAdapter extends BaseAdapter {
        final ListAdapter adapter;
        /**
         * Kept so setAdapter can unregister it when the adapter is replaced.
         */
        DataSetObserver observer;

        HeaderAdapter(ListAdapter adapter) {
            this.adapter = adapter;
            adapter.registerDataSetObserver(observer = new DataSetObserver() {
                @Override
                public void onChanged() {
                    // Inner changes refresh the wrapper, so the grid sees them with header offsets
                    // applied.
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        @Override
        public int getCount() {
            return headerCells() + adapter.getCount();
        }

        @Override
        public boolean isEmpty() {
            // Looks only at the inner adapter, so the grid counts as empty while it has headers
            // but no items.
            return adapter.isEmpty();
        }

        @Override
        public Object getItem(int position) {
            return position < headerCells() ? null : adapter.getItem(position - headerCells());
        }

        @Override
        public long getItemId(int position) {
            return position < headerCells() ? -1 : adapter.getItemId(position - headerCells());
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            // IGNORE keeps header rows and fillers out of view recycling, so the inner adapter
            // never gets one of them as convertView.
            return position < headerCells() ? ITEM_VIEW_TYPE_IGNORE : adapter.getItemViewType(position - headerCells());
        }

        @Override
        public boolean areAllItemsEnabled() {
            // False because header cells are disabled, as isEnabled below reports.
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            // Header cells can't be selected or clicked; item cells keep the inner adapter's
            // answer.
            return position >= headerCells() && adapter.isEnabled(position - headerCells());
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (position >= headerCells()) return adapter.getView(position - headerCells(), convertView, parent);
            // Integer division picks the header row, e.g. with 3 columns position 4 gives header
            // 1.
            final View header = headers.get(position / columns);
            // The first cell of a row returns the header row itself, which measures to the full
            // width.
            if (position % columns == 0) return header;
            View filler = new View(getContext()) {
                @Override
                protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                    // Takes the header's height so the row is exactly as tall as its header.
                    setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), header.getMeasuredHeight());
                }
            };
            // Invisible keeps its space but draws nothing, so the wide header shows through across
            // the row.
            filler.setVisibility(INVISIBLE);
            return filler;
        }
    }
}
