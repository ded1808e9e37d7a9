/*
 * Sets up AllRecordAdapter in red with type "kadou". It then stores the list view and load-more
 * listener in the parent's fields, so they are set only after the parent constructor has run.
 */
package com.melravik.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ListView;

import com.melravik.app.model.VOAccountDetail;
import com.melravik.app.widget.LoadMoreHelper;

import java.util.List;

/**
 * 我的福分明细，滚到末尾时请求下一页。
 */
public class KaDouAdapter extends AllRecordAdapter {

    public interface LoadMoreListener extends LoadMoreHelper.OnLoadMoreListener {
    }

    public KaDouAdapter(Context context, ListView listView, List<VOAccountDetail> details,
                        LoadMoreListener loadMoreListener) {
        super(context, details, Color.RED);
        this.type = "kadou";
        this.listView = listView;
        this.loadMoreListener = loadMoreListener;
    }
}
