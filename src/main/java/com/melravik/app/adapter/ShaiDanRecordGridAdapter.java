package com.melravik.app.adapter;

import android.content.Context;
import android.widget.ListView;

import com.melravik.app.model.VOShaiDanRecord;
import com.melravik.app.widget.LoadMoreHelper;

import java.util.List;

/**
 * 我的晒单（新版）列表，行同 ShaiDanAdapter；滚到末尾时请求下一页。
 */
public class ShaiDanRecordGridAdapter extends ShaiDanAdapter {

    public interface LoadMoreListener extends LoadMoreHelper.OnLoadMoreListener {
    }

    public ShaiDanRecordGridAdapter(Context context, ListView listView, List<VOShaiDanRecord> records,
                                    final LoadMoreListener listener) {
        super(context, listView, records, new ShaiDanAdapter.LoadMoreListener() {
            @Override
            public void onReachEnd(Integer index) {
                listener.onLoadMore(index);
            }
        });
    }
}
