/*
 * Adapter for the user's list of bills, showing one row per VOWeiShaiDan item. Each row shows a
 * thumbnail, period and title, participation counts, lucky number and the formatted reveal time.
 * Its image opens the edit screen through ShaiDanEditClickListener. While rows are bound near the
 * end of the list, getView calls the LoadMoreListener so the caller can append more items.
 */
package com.melravik.app.adapter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melravik.app.Activity_MyShowBill;
import com.melravik.app.BaseApplication;
import com.melravik.app.R;
import com.melravik.app.config.AppConfig;
import com.melravik.app.model.VOWeiShaiDan;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ShowBillAdapter extends BaseAdapter {
    /**
     * Replaced in the constructor and never null afterwards; ShaiDanEditClickListener reads it
     * directly.
     */
    List<VOWeiShaiDan> bills = new ArrayList<VOWeiShaiDan>();
    Activity_MyShowBill activity;
    /**
     * Shared field that each getView call sets to the holder of the row being bound; loadThumbnail
     * relies on it.
     */
    private ViewHolder holder;

    /**
     * Used only to read the last visible position for the load-more check.
     */
    private ListView listView;
    private LoadMoreListener loadMoreListener = null;

    int position = 0;

    public ShowBillAdapter(Activity_MyShowBill context, ListView listView, List<VOWeiShaiDan> bills,
                           LoadMoreListener loadMoreListener) {
        super();
        this.bills = bills;
        this.activity = context;
        this.listView = listView;
        this.loadMoreListener = loadMoreListener;
        // A null list becomes an empty list, so the adapter shows no rows.
        if (bills == null) {
            this.bills = new ArrayList<VOWeiShaiDan>();
        } else {
            this.bills = bills;
        }
    }

    /**
     * Called from getView with the position of the row being bound once the list is near its end.
     */
    public interface LoadMoreListener {
        public void onLoadMore(Integer position);
    }

    @Override
    public int getCount() {
        return bills.size();
    }

    @Override
    public Object getItem(int i) {
        return bills.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final VOWeiShaiDan data = bills.get(position);
        if (view == null) {
            holder = new ViewHolder();

            // Inflated without a parent, so the root layout params from the XML are not applied.
            view = LayoutInflater.from(activity).inflate(R.layout.weishaidan_listview_item, null);
            holder.titleText = (TextView) view.findViewById(R.id.textview_title);
            holder.totalText = (TextView) view.findViewById(R.id.textview_zongxu);
            holder.numberText = (TextView) view.findViewById(R.id.textview_number);
            holder.timeText = (TextView) view.findViewById(R.id.textview_jiexiao_time);
            holder.thumb = (ImageView) view.findViewById(R.id.imageview);
            holder.shaiDanImage = (ImageView) view.findViewById(R.id.imageview_shaidan);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        loadThumbnail(data.thumb, holder.thumb);
        holder.titleText.setText(Html.fromHtml("(第" + data.qishu + "期)&nbsp;&nbsp;" + data.title));
        holder.totalText.setText(Html.fromHtml("总需:&nbsp;" + data.zongrenshu + "人次&nbsp;本期已参与&nbsp;<font color = '#ff0000'>"
                + data.gonumber + "</font>&nbsp;人次"));
        holder.numberText.setText(Html.fromHtml("幸运号码:&nbsp;<font color = '#ff0000'>" + data.q_user_code + "</font>"));

        StringBuffer buffer = new StringBuffer();
        // Turns q_end_time into epoch milliseconds. A dot is removed, so "12.345" becomes 12345. A
        // value without a dot is treated as seconds and gets three zeros, so "12" becomes 12000.
        // The dotted form gives milliseconds only when the fraction has exactly three digits.
        String content = data.q_end_time.toString();
        if (content.contains(".")) {
            buffer.append(content.replace(".", ""));
        } else {
            buffer.append(content).append("000");
        }
        Date date = new Date(Long.parseLong(buffer.toString()));
        // Formats in the device's default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String s = format.format(date);
        holder.timeText.setText(Html.fromHtml("揭晓时间:&nbsp;" + s));

        // A new listener is attached on every bind, so a recycled row always opens the item now at
        // its position.
        holder.shaiDanImage.setOnClickListener(new ShaiDanEditClickListener(this, position));
        // 计算用户到达倒数第二条记录的时候
        int lastVisibleItemPosition = listView.getLastVisiblePosition();
        // 如果是自动加载,可以在这里放置异步加载数据的代码
        if (getCount() - 2 <= lastVisibleItemPosition && lastVisibleItemPosition <= getCount()) {
            // With 20 items, binding any row while the last visible position is 18 or 19 triggers
            // this. It can fire for several rows in a row, each time with that row's position.
            loadMoreListener.onLoadMore(position);
        }
        return view;
    }

    /**
     * Relative paths get AppConfig.IMAGE_BASE_URL prepended; full http or https URLs are used as
     * they are.
     */
    private void loadThumbnail(String data, ImageView imageview) {
        String url = data;
        if (!url.contains("http://") && !url.contains("https://")) {
            url = AppConfig.IMAGE_BASE_URL + data;

        }
        // The image is loaded into holder.thumb, which is the view getView passed in. The
        // application context ties the request to the app's lifecycle rather than the activity's.
        Glide.with(BaseApplication.getInstance().getApplicationContext()).load(url).fitCenter()
                .placeholder(R.drawable.loading).error(R.drawable.noimage).dontAnimate().into(holder.thumb);
    }

    private static class ViewHolder {
        private ImageView thumb;
        private TextView totalText;
        private TextView numberText;
        private TextView titleText;
        private TextView timeText;
        private ImageView shaiDanImage;
    }
}
