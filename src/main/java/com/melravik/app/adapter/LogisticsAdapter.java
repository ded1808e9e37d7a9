/*
 * Feeds a ListView with logistics entries drawn as a vertical timeline. Each row shows an entry's
 * status text and time. A connector line above and below the point joins the rows, and the line
 * beyond the first and last entries is hidden. Rows are recycled through a ViewHolder stored in
 * the view's tag.
 */
package com.melravik.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melravik.app.R;
import com.melravik.app.model.VOProductWuLiuAddress;

import java.util.ArrayList;
import java.util.List;

public class LogisticsAdapter extends BaseAdapter {
    /**
     * Never null after construction, so getCount and getView can use it directly.
     */
    List<VOProductWuLiuAddress> addresses;
    private Context context;
    /**
     * Shared field that each getView call overwrites with the holder of the row being bound.
     */
    private ViewHolder holder;

    public LogisticsAdapter(Context context, List<VOProductWuLiuAddress> people) {
        super();
        this.context = context;
        this.addresses = people;
        // A null list becomes an empty list, so the adapter shows no rows instead of failing.
        if (people == null) {
            this.addresses = new ArrayList<VOProductWuLiuAddress>();
        } else {
            this.addresses = people;
        }
    }

    @Override
    public int getCount() {
        if (addresses.size() > 0) {
            return addresses.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int i) {
        return addresses.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final VOProductWuLiuAddress data = addresses.get(position);
        // A new row is inflated and its child views are looked up once. Recycled rows get their
        // holder back from the tag.
        if (view == null) {
            holder = new ViewHolder();

            // Inflating against the parent without attaching it gives the row the parent's layout
            // params.
            view = LayoutInflater.from(context).inflate(R.layout.activity_zhongjiang_detail_wuliu_item, viewGroup,
                    false);
            holder.statusText = (TextView) view.findViewById(R.id.tv_wuliu_status);
            holder.timeText = (TextView) view.findViewById(R.id.tv_wuliu_time);
            holder.point = (ImageView) view.findViewById(R.id.iv_wuliu_point);
            holder.lineTop = (ImageView) view.findViewById(R.id.iv_wuliu_line_top);
            holder.lineBottom = (ImageView) view.findViewById(R.id.iv_wuliu_line_bottom);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Middle rows show both connector lines; the end rows are set by the checks below.
        if (position > 0 && position < addresses.size() - 1) {
            holder.lineTop.setVisibility(View.VISIBLE);
            holder.lineBottom.setVisibility(View.VISIBLE);

        }
        // The first row has nothing above it, so its top line is hidden.
        if (position == 0) {
            holder.lineTop.setVisibility(View.INVISIBLE);
            holder.lineBottom.setVisibility(View.VISIBLE);
        }
        // With a single entry, both this block and the one above run: the top line stays hidden
        // and the bottom line is hidden.
        if (position == addresses.size() - 1) {
            // For example, with three entries, row 0 hides its top line, row 1 shows both lines,
            // and row 2 shows its top line and hides its bottom line.
            holder.lineTop.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
            holder.lineBottom.setVisibility(View.INVISIBLE);
        }
        // The entry's context field is the status text shown in the row.
        holder.statusText.setText(data.context);
        holder.timeText.setText(data.time);
        return view;
    }

    private static class ViewHolder {
        TextView statusText;
        TextView timeText;
        ImageView point;
        ImageView lineTop;
        ImageView lineBottom;
    }

}
