/*
 * Sets up AllRecordAdapter in red and stores the list view and load-more listener in the parent's
 * fields; unlike KaDouAdapter it leaves type as the parent has it.
 */
package com.melravik.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ListView;

import com.melravik.app.model.VOAccountDetail;
import com.melravik.app.widget.LoadMoreHelper;

import java.util.List;

/**
 * 账户充值/消费记录，滚到末尾时请求下一页。
 */
public class OrderListAdapter extends AllRecordAdapter {

    public interface ItemListener extends LoadMoreHelper.OnLoadMoreListener {
    }

    public OrderListAdapter(Context context, ListView listView, List<VOAccountDetail> records, ItemListener listener) {
        super(context, records, Color.RED);
        this.listView = listView;
        this.loadMoreListener = listener;
    }
}
