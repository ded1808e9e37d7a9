/*
 * Shows VODuobaoRecord entries with a round avatar, user name, IP, shares joined and a formatted
 * time, reusing rows through a ViewHolder in each view's tag. The list can be swapped with
 * setData. On every bind LoadMoreHelper decides whether the list is near its end, and if so the
 * listener gets the bound position.
 */
package com.melravik.app.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melravik.app.BaseApplication;
import com.melravik.app.R;
import com.melravik.app.config.AppConfig;
import com.melravik.app.model.VODuobaoRecord;
import com.melravik.app.util.DateFormatUtil;
import com.melravik.app.widget.CircleCropTransform;
import com.melravik.app.widget.LoadMoreHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 本期参与记录：头像、昵称、IP、参与人次和时间；滚到末尾时请求下一页。
 */
public class JoinRecordAdapter extends BaseAdapter {

    /**
     * Declares no methods of its own; the constructor accepts any
     * LoadMoreHelper.OnLoadMoreListener.
     */
    public interface OnLoadMoreListener extends LoadMoreHelper.OnLoadMoreListener {
    }

    Context context;
    private final ListView listView;
    List<VODuobaoRecord> records;
    private final LoadMoreHelper.OnLoadMoreListener listener;

    public JoinRecordAdapter(Context context, ListView listView, List<VODuobaoRecord> records,
                             LoadMoreHelper.OnLoadMoreListener listener) {
        this.context = context;
        this.listView = listView;
        this.listener = listener;
        // A null list becomes an empty one, so getCount works before the first page arrives.
        this.records = records == null ? new ArrayList<VODuobaoRecord>() : records;
    }

    /**
     * Shows the given list itself and redraws.
     */
    public void setData(List<VODuobaoRecord> records) {
        // The list must be non-null, since getCount calls size on it; it is kept by reference, not
        // copied.
        this.records = records;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VODuobaoRecord record = records.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_join_record, null);
            holder = new ViewHolder();
            holder.avatarView = (ImageView) convertView.findViewById(R.id.join_avatar);
            holder.usernameView = (TextView) convertView.findViewById(R.id.join_username);
            holder.ipView = (TextView) convertView.findViewById(R.id.join_ip);
            holder.countView = (TextView) convertView.findViewById(R.id.join_count);
            holder.timeView = (TextView) convertView.findViewById(R.id.join_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.usernameView.setText(record.username);
        holder.ipView.setText(record.ip);
        // gonumber is shown in red between fixed text; Html.fromHtml renders the font tag.
        holder.countView.setText(Html.fromHtml("参与了<font color='#ff0000'>" + record.gonumber + "</font>人次"));
        // The time string goes through DateFormatUtil.formatTimestamp rather than being shown raw.
        holder.timeView.setText(DateFormatUtil.formatTimestamp(record.time));
        String url = AppConfig.getImageUrl(record.uphoto);
        Glide.with(BaseApplication.getInstance().getApplicationContext()).load(url).fitCenter()
                .placeholder(R.drawable.loading).error(R.drawable.icon_default).dontAnimate()
                .transform(new CircleCropTransform(context)).into(holder.avatarView);
        // listener must be non-null. It is called on each bind near the end, so it can receive
        // several positions as the list nears its end.
        if (LoadMoreHelper.isNearEnd(listView, getCount())) {
            listener.onLoadMore(position);
        }
        return convertView;
    }

    private static class ViewHolder {
        ImageView avatarView;
        TextView usernameView;
        TextView ipView;
        TextView countView;
        TextView timeView;
    }
}
