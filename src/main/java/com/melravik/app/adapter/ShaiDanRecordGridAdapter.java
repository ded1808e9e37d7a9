/*
 * Builds each row with ShaiDanAdapter and then adjusts it by record type. For a type "1" prize row
 * it hides the image grid, like, comment and reply views. It then overwrites the user, time, title
 * and content texts with the winner, reveal time, lucky number in red, and the total and joined
 * counts. The load-more listener passed in is wrapped in a ShaiDanAdapter listener, so reaching
 * the end calls onLoadMore with the same index.
 */
package com.melravik.app.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.melravik.app.R;
import com.melravik.app.model.VOShaiDanRecord;
import com.melravik.app.util.DateFormatUtil;
import com.melravik.app.widget.LoadMoreHelper;

import java.util.List;

/**
 * 我的晒单（新版）列表，行同 ShaiDanAdapter；滚到末尾时请求下一页。
 * type "1" 的行是待晒单的奖品：读奖品（同 ShowBillAdapter 的未晒单行），没有晒单的图片、赞和评论。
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        VOShaiDanRecord record = (VOShaiDanRecord) getItem(position);
        boolean prize = record.type.equals("1");
        // Both branches set visibility because rows are recycled: a row last used for a prize
        // would otherwise keep these views hidden when it shows a show-bill.
        for (int id : new int[] {R.id.listview_item_gridview, R.id.linear_star, R.id.linear_comment, R.id.edit_pinglun_content, R.id.text_send})
            row.findViewById(id).setVisibility(prize ? View.GONE : View.VISIBLE);
        if (prize) {
            ((TextView) row.findViewById(R.id.text_username)).setText(record.username);
            ((TextView) row.findViewById(R.id.text_time)).setText("揭晓时间：" + DateFormatUtil.formatTime(record.q_end_time));
            ((TextView) row.findViewById(R.id.text_title)).setText(Html.fromHtml("幸运号码：&nbsp;<font color = '#ff0000'>" + record.huode + "</font>"));
            ((TextView) row.findViewById(R.id.text_content)).setText(Html.fromHtml("总需：&nbsp;" + record.zong_renshu + "人次&nbsp;本期已参与&nbsp;" + record.gonumber + "&nbsp;人次"));
        }
        return row;
    }
}
