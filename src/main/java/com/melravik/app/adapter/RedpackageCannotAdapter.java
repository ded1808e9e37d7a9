/*
 * Reuses the red-packet rows, with usable() returning false so every row gets the dark background.
 * After each row is built, it asks LoadMoreHelper whether the list view is near the end of
 * getCount() items. If so, it passes that row's position to the listener.
 */
package com.melravik.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.melravik.app.model.VOHongBaoResponse;
import com.melravik.app.widget.LoadMoreHelper;

import java.util.List;

/**
 * 不可用的红包（已用或过期），灰色显示；滚到末尾时请求下一页。
 */
public class RedpackageCannotAdapter extends RedpackageAdapter {

    public interface LoadMoreListener extends LoadMoreHelper.OnLoadMoreListener {
    }

    private final ListView listView;
    private final LoadMoreListener listener;

    public RedpackageCannotAdapter(Context context, List<VOHongBaoResponse> redpackages, ListView listView,
                                   LoadMoreListener listener) {
        super(context, redpackages);
        this.listView = listView;
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // The check runs on every getView, so while the list stays near its end the listener can
        // be called more than once.
        if (LoadMoreHelper.isNearEnd(listView, getCount())) {
            listener.onLoadMore(position);
        }
        return view;
    }

    @Override
    boolean usable() {
        return false;
    }
}
