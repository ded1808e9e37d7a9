/*
 * Touch events drive both features. down records the press and the row under it, and startsSwipe
 * labels the gesture once, as a row swipe or a vertical move. onTouchEvent then either shifts that
 * row's content or resizes the header and counts pull-up distance, settling both on release.
 * setAdapter wraps the caller's adapter so each row is a SwipeItemLayout carrying its own menu and
 * offset. The refreshing and loadingMore flags stay set after the listener is called, so the
 * caller must call stopRefresh or stopLoadMore when its data arrives, or that kind of pull stays
 * ignored.
 */
package com.melravik.app.newpulltorefresh;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.melravik.app.swipemenu.SwipeMenu;
import com.melravik.app.swipemenu.SwipeMenuCreator;
import com.melravik.app.swipemenu.SwipeMenuItem;
import com.melravik.app.util.DensityUtil;

/**
 * ListView whose rows open a swipe menu (built by the SwipeMenuCreator) when dragged left. Pulling
 * down at the top refreshes and pulling up at the end loads more, through ListViewListener. The
 * refresh header is always the list's first row, so item click positions start at 1; menu clicks
 * get the adapter position.
 */
public class PullToRefreshSwipeMenuListView extends ListView {

    /**
     * Each method is called once per refresh or load; the view stays busy until the caller calls
     * stopRefresh or stopLoadMore.
     */
    public interface ListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * position is the wrapped adapter's position stored by getView; index is the button's place in
     * the order the creator added items.
     */
    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    /**
     * True from startRefresh until stopRefresh; while set, pulling down neither resizes the header
     * nor starts another refresh.
     */
    public boolean refreshing;
    /**
     * While set, footer clicks and pull-up releases start no further load.
     */
    private boolean loadingMore;
    private boolean pullRefreshEnable = true;
    /**
     * Off by default, and the footer is only added to the list once setPullLoadEnable(true) is
     * called.
     */
    private boolean pullLoadEnable;
    private ListViewListener listViewListener;
    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;
    private final TextView headerView;
    private final TextView footerView;
    /**
     * 50dp in pixels: the footer's height, the header height at which a release refreshes, and the
     * pull-up distance needed to load more.
     */
    private final int barHeight;
    /**
     * Distance the finger must move before startsSwipe decides between a swipe and a vertical
     * move.
     */
    private final int touchSlop;
    /**
     * downX and downY are in view coordinates for hit-testing; lastY is the raw Y of the previous
     * event, for per-event deltas; pullUp adds up upward movement at the list's end;
     * swipeStartOffset lets a drag continue from where an open row already sits.
     */
    private float downX, downY, lastY, pullUp, swipeStartOffset;
    /** 0 undecided, 1 swiping a row, 2 scrolling or pulling. */
    private int touchState;
    /**
     * touchedItem is null when the press is on the header, the footer or empty space; openItem is
     * the row left open after the last swipe.
     */
    private SwipeItemLayout touchedItem, openItem;

    public PullToRefreshSwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        barHeight = DensityUtil.dip2px(context, 50);
        headerView = makeBar(context);
        // Height 0 keeps the header hidden until a pull or startRefresh gives it height.
        headerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        // Added in the constructor, ahead of any adapter, and not selectable, so it stays row 0
        // and ignores clicks.
        addHeaderView(headerView, null, false);
        footerView = makeBar(context);
        footerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight));
        footerView.setText("上拉加载更多");
        // Tapping the footer loads more as an alternative to pulling up; the loadingMore check
        // keeps a second tap from starting a second load.
        footerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!loadingMore) {
                    startLoadMore();
                }
            }
        });
    }

    private static TextView makeBar(Context context) {
        TextView bar = new TextView(context);
        bar.setGravity(Gravity.CENTER);
        bar.setTextColor(0xff666666);
        return bar;
    }

    public void setXListViewListener(ListViewListener listViewListener) {
        this.listViewListener = listViewListener;
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        // The footer-count check keeps repeated enable calls from adding the footer twice.
        if (enable && getFooterViewsCount() == 0) {
            addFooterView(footerView, null, false);
        } else if (!enable) {
            removeFooterView(footerView);
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // null passes through to clear the list; otherwise the caller's adapter gets each row's
        // inner content view as its convertView.
        super.setAdapter(adapter == null ? null : new SwipeMenuAdapter(adapter));
    }

    /**
     * Shows the refreshing header and calls onRefresh; stopRefresh ends it.
     */
    public void startRefresh() {
        // Set before the header is resized so setHeaderHeight picks the refreshing label rather
        // than the release label.
        refreshing = true;
        setHeaderHeight(barHeight);
        if (listViewListener != null) {
            listViewListener.onRefresh();
        }
    }

    public void stopRefresh() {
        refreshing = false;
        setHeaderHeight(0);
    }

    private void startLoadMore() {
        loadingMore = true;
        footerView.setText("正在加载...");
        if (listViewListener != null) {
            listViewListener.onLoadMore();
        }
    }

    public void stopLoadMore() {
        loadingMore = false;
        footerView.setText("上拉加载更多");
    }

    /**
     * Read from the layout params, not the measured height, so it reflects the last
     * setHeaderHeight before any layout pass has run.
     */
    private int headerHeight() {
        return headerView.getLayoutParams().height;
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams params = headerView.getLayoutParams();
        // Clamped at 0 so dragging up past closed cannot give a negative height.
        params.height = Math.max(height, 0);
        headerView.setLayoutParams(params);
        // With barHeight 150 and no refresh running, a height of 160 shows the release label and
        // 100 shows the pull label.
        headerView.setText(refreshing ? "正在刷新..." : params.height >= barHeight ? "松开刷新" : "下拉刷新");
    }

    /**
     * Runs from both onInterceptTouchEvent and onTouchEvent, so one press can be recorded twice;
     * it only resets state, so a repeat changes nothing.
     */
    private void down(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        lastY = ev.getRawY();
        touchState = 0;
        pullUp = 0;
        // pointToPosition gives -1 where there is no row, and the resulting negative index makes
        // getChildAt return null, so touchedItem stays null.
        View child = getChildAt(pointToPosition((int) downX, (int) downY) - getFirstVisiblePosition());
        touchedItem = child instanceof SwipeItemLayout ? (SwipeItemLayout) child : null;
        // A touch anywhere else closes the open row.
        if (openItem != null && openItem != touchedItem) {
            openItem.setOffset(0);
            openItem = null;
        }
    }

    /**
     * Decides at most once per gesture. Vertical movement is tested first, so a diagonal move past
     * the slop on both axes counts as a vertical move. A row with no menu, where menuWidth is 0,
     * can never be swiped.
     */
    private boolean startsSwipe(MotionEvent ev) {
        float dx = ev.getX() - downX;
        if (touchState == 0) {
            if (Math.abs(ev.getY() - downY) > touchSlop) {
                touchState = 2;
            } else if (Math.abs(dx) > touchSlop && touchedItem != null && touchedItem.menuWidth > 0) {
                touchState = 1;
                swipeStartOffset = touchedItem.offset;
            }
        }
        return touchState == 1;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            down(ev);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && startsSwipe(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                down(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                // Runs only on the move that starts the swipe; later moves already have touchState
                // 1.
                if (touchState != 1 && startsSwipe(ev)) {
                    // The list drops its press, click and long-press handling for this gesture.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (touchState == 1) {
                    // Moving left makes dx negative and raises the offset. With a start of 0 and
                    // menuWidth 200, dx -80 gives 80, and dx -300 is clamped to 200.
                    touchedItem.setOffset(swipeStartOffset - (ev.getX() - downX));
                    // Returning here keeps ListView from scrolling while a row is being swiped.
                    return true;
                }
                // Positive when the finger moves down since the previous event.
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // Works only at the top of the list. Once the header has height, upward moves
                // reach this branch too, so they shrink it back.
                if (pullRefreshEnable && !refreshing && getFirstVisiblePosition() == 0
                        && (headerHeight() > 0 || deltaY > 0)) {
                    // Damped by 1.8: a 90px drag adds 50px to the header.
                    setHeaderHeight(headerHeight() + (int) (deltaY / 1.8f));
                    setSelection(0);
                } else if (pullLoadEnable && !loadingMore && getLastVisiblePosition() == getCount() - 1 && deltaY < 0) {
                    // Undamped, unlike the header: it adds up the raw upward distance until
                    // release.
                    pullUp -= deltaY;
                    footerView.setText(pullUp > barHeight ? "松开加载更多" : "上拉加载更多");
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touchState == 1) {
                    // Snaps to the nearer end. With menuWidth 200, offset 120 opens fully and
                    // offset 90 closes.
                    touchedItem.setOffset(touchedItem.offset > touchedItem.menuWidth / 2 ? touchedItem.menuWidth : 0);
                    // Remembered so that the next press on another row closes this one in down.
                    openItem = touchedItem.offset > 0 ? touchedItem : null;
                    touchState = 0;
                    return true;
                }
                // Releasing with the header at full bar height starts a refresh, and any shorter
                // height collapses it. The header also collapses if pull refresh was turned off
                // mid-pull.
                if (!refreshing && headerHeight() > 0) {
                    if (pullRefreshEnable && headerHeight() >= barHeight) {
                        startRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                }
                if (pullLoadEnable && !loadingMore && pullUp > barHeight) {
                    startLoadMore();
                }
                // Reset on every release so each pull-up is measured from zero.
                pullUp = 0;
                break;
        }
        // Non-swipe gestures fall through to ListView for scrolling and clicks.
        return super.onTouchEvent(ev);
    }

    /**
     * A row: the adapter's view over the menu buttons, which show at the right as the row moves left.
     */
    private class SwipeItemLayout extends FrameLayout {
        /**
         * Built once when the layout is created, and the creator is given no position. Recycled
         * rows keep this menu, so every row gets the same kind of menu.
         */
        final SwipeMenu menu = new SwipeMenu();
        final LinearLayout menuView;
        View content;
        int position;
        /**
         * Sum of the item widths; 0 when no creator is set or it adds nothing, which disables
         * swiping for this row.
         */
        int menuWidth;
        /**
         * How far the content is shifted left, kept between 0 and menuWidth by setOffset.
         */
        float offset;

        SwipeItemLayout(Context context, View content) {
            super(context);
            // Read at construction, so a creator set after rows exist reaches only rows created
            // later.
            if (menuCreator != null) {
                menuCreator.create(menu);
            }
            menuView = new LinearLayout(context);
            for (int i = 0; i < menu.getMenuItems().size(); i++) {
                SwipeMenuItem item = menu.getMenuItems().get(i);
                ImageView button = new ImageView(context);
                button.setBackgroundDrawable(item.getBackground());
                button.setImageDrawable(item.getIcon());
                button.setScaleType(ImageView.ScaleType.CENTER);
                final int index = i;
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closes the row before reporting the click. position is read at click
                        // time, so it is the one the last getView stored.
                        setOffset(0);
                        if (onMenuItemClickListener != null) {
                            onMenuItemClickListener.onMenuItemClick(position, menu, index);
                        }
                    }
                });
                menuView.addView(button, new LinearLayout.LayoutParams(item.getWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
                menuWidth += item.getWidth();
            }
            // Added before the content, so the content draws on top and covers the menu until it
            // shifts left.
            addView(menuView, new LayoutParams(menuWidth, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.RIGHT));
            setContent(content);
            setOffset(0);
        }

        void setContent(View view) {
            // A recycled content view handed back by the adapter stays in place; only a different
            // view replaces the old one.
            if (view != content) {
                removeView(content);
                content = view;
                addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }

        void setOffset(float value) {
            offset = Math.min(Math.max(value, 0), menuWidth);
            content.setTranslationX(-offset);
            // Hidden at offset 0, so a closed row's menu takes no touches.
            menuView.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        }
    }

    /**
     * Wraps the caller's adapter so each row view is held in a SwipeItemLayout.
     */
    private class SwipeMenuAdapter extends BaseAdapter {
        /**
         * All methods except getView pass straight to this adapter, so counts, ids, enabled states
         * and view types match it.
         */
        final ListAdapter adapter;

        SwipeMenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public int getViewTypeCount() {
            // Passing view types through makes ListView recycle a row only into a row whose
            // content came from the same type.
            return adapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            // Observers sit on the wrapped adapter, so its notifyDataSetChanged reaches the list
            // directly.
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SwipeItemLayout layout;
            if (convertView == null) {
                // A new row passes null as convertView, so the caller's adapter builds the content
                // from scratch.
                layout = new SwipeItemLayout(getContext(), adapter.getView(position, null, parent));
            } else {
                layout = (SwipeItemLayout) convertView;
                // The recycled row is closed first, so a menu left open on an old item does not
                // show on the new one.
                layout.setOffset(0);
                layout.setContent(adapter.getView(position, layout.content, parent));
            }
            // Stored on each bind; menu button clicks report this value.
            layout.position = position;
            return layout;
        }
    }
}
