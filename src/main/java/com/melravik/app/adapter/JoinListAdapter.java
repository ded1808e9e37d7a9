/*
 * Adds nothing to JoinRecordAdapter: the context, list view, records and load-more listener go
 * straight up, so rows, null handling and paging work exactly as there.
 */
package com.melravik.app.adapter;

import android.content.Context;
import android.widget.ListView;

import com.melravik.app.model.VODuobaoRecord;
import com.melravik.app.widget.LoadMoreHelper;

import java.util.List;

/**
 * 全部参与记录页的列表，行同 JoinRecordAdapter。
 */
public class JoinListAdapter extends JoinRecordAdapter {

    public JoinListAdapter(Context context, ListView listView, List<VODuobaoRecord> records,
                           LoadMoreHelper.OnLoadMoreListener listener) {
        super(context, listView, records, listener);
    }
}
