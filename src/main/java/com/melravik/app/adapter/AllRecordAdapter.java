/*
 * Binds account detail rows to a list, inflating each row once and caching its text views in a
 * ViewHolder. Callers can replace the whole list with setData or recolor every amount with
 * setColor, and both notify at once. Paging is opt-in: getView asks LoadMoreHelper whether the
 * list is near its end and calls loadMoreListener only when listView has been set.
 */
package com.melravik.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melravik.app.R;
import com.melravik.app.model.VOAccountDetail;
import com.melravik.app.util.DateFormatUtil;
import com.melravik.app.widget.LoadMoreHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 账户明细（全部）：每行内容、时间和金额，金额用当前选项卡的颜色。
 */
public class AllRecordAdapter extends BaseAdapter {

    /**
     * "kadou" shows amounts in 福分, any other value in 夺宝币.
     */
    public String type;
    Context context;
    List<VOAccountDetail> details;
    /**
     * Applied to every amount, and changed only through setColor.
     */
    private int color;
    /**
     * Set by the adapters that page: a row bound near the end asks for the next page.
     */
    AbsListView listView;
    LoadMoreHelper.OnLoadMoreListener loadMoreListener;

    public AllRecordAdapter(Context context, List<VOAccountDetail> details, int color) {
        this.context = context;
        this.color = color;
        // A null list becomes an empty one, so getCount returns 0 instead of failing.
        this.details = details == null ? new ArrayList<VOAccountDetail>() : details;
    }

    public void setColor(int color) {
        this.color = color;
        notifyDataSetChanged();
    }

    /**
     * Shows the given page; null shows nothing.
     */
    public void setData(List<VOAccountDetail> details) {
        this.details = details == null ? new ArrayList<VOAccountDetail>() : details;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return details.size();
    }

    @Override
    public Object getItem(int position) {
        return details.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VOAccountDetail detail = details.get(position);
        ViewHolder holder;
        // A fresh row is inflated and its three views are stored in the tag, so recycled rows skip
        // findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_all_record, null);
            holder = new ViewHolder();
            holder.contentView = (TextView) convertView.findViewById(R.id.record_content);
            holder.timeView = (TextView) convertView.findViewById(R.id.record_time);
            holder.moneyView = (TextView) convertView.findViewById(R.id.record_money);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // For example, a row with type "-1" and money 5 in "kadou" mode reads "-5 福分", and a gain
        // of 5 in any other mode reads "+5 夺宝币".
        holder.contentView.setText(detail.content);
        holder.timeView.setText(DateFormatUtil.formatTime(detail.time));
        // Type "-1" is spending, anything else a gain.
        holder.moneyView.setText(("-1".equals(detail.type) ? "-" : "+") + detail.money
                + ("kadou".equals(type) ? " 福分" : " 夺宝币"));
        // Set on every bind, so that after setColor the redraw repaints recycled rows as well.
        holder.moneyView.setTextColor(color);
        // loadMoreListener must be non-null whenever listView is set. It is called on every bind
        // for which isNearEnd holds, so one scroll can call it several times.
        if (listView != null && LoadMoreHelper.isNearEnd(listView, getCount())) {
            loadMoreListener.onLoadMore(position);
        }
        return convertView;
    }

    private static class ViewHolder {
        TextView contentView;
        TextView timeView;
        TextView moneyView;
    }
}
