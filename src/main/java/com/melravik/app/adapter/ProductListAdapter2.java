/*
 * Lists periods a user joined. Each row shows the title, period number, total shares and the
 * shares joined, labelled "我" or "TA". It also shows one of three states: running with a progress
 * bar, revealing, or finished with winner, lucky code and end time. Rows are reused through a
 * ViewHolder in the view's tag, and each bind near the list's end passes its position to the
 * load-more listener.
 */
package com.melravik.app.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melravik.app.BaseApplication;
import com.melravik.app.R;
import com.melravik.app.config.AppConfig;
import com.melravik.app.model.VOProduct;
import com.melravik.app.util.DateFormatUtil;
import com.melravik.app.widget.LoadMoreHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 夺宝记录：用户参与过的期，进行中的显示进度，已揭晓的显示获得者和幸运号码；滚到末尾时请求下一页。
 */
public class ProductListAdapter2 extends BaseAdapter {

    /**
     * Declares nothing of its own; the constructor accepts any LoadMoreHelper.OnLoadMoreListener.
     */
    public interface MyCloudPayRecordLoadMoreCallback extends LoadMoreHelper.OnLoadMoreListener {
    }

    private final Context context;
    private final ListView listView;
    private final List<VOProduct> products;
    private final LoadMoreHelper.OnLoadMoreListener listener;
    /**
     * Whose records these are and who looks at them; the same uid reads "我", another "TA".
     */
    private final String targetUid;
    private final String loginUid;

    public ProductListAdapter2(Context context, ListView listView, List<VOProduct> products,
                               LoadMoreHelper.OnLoadMoreListener listener, String targetUid, String loginUid) {
        this.context = context;
        this.listView = listView;
        this.listener = listener;
        this.targetUid = targetUid;
        this.loginUid = loginUid;
        // A null list becomes an empty one. A given list is kept by reference, so the caller
        // appends pages to it and calls notifyDataSetChanged.
        this.products = products == null ? new ArrayList<VOProduct>() : products;
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VOProduct product = products.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_product_list2, null);
            holder = new ViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.record_image);
            holder.titleView = (TextView) convertView.findViewById(R.id.record_title);
            holder.periodView = (TextView) convertView.findViewById(R.id.record_period);
            holder.joinView = (TextView) convertView.findViewById(R.id.record_join);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.record_progress);
            holder.statusView = (TextView) convertView.findViewById(R.id.record_status);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The title is rendered through Html.fromHtml, so tags in it take effect.
        holder.titleView.setText(Html.fromHtml(product.title));
        holder.periodView.setText("期号：" + product.qishu + "　总需：" + product.zong_renshu + "人次");
        // TextUtils.equals is null-safe, so two null uids also read "我".
        holder.joinView.setText(Html.fromHtml((TextUtils.equals(targetUid, loginUid) ? "我" : "TA") + "已参与<font color='#ff0000'>"
                + product.gonumber + "</font>人次"));
        // A period with shares left is still running; a sold-out one counts down, then has a winner.
        if (Integer.parseInt(product.shengyu_renshu) > 0) {
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.progressBar.setMax(Integer.parseInt(product.zong_renshu));
            // Progress counts sold shares: zong_renshu 100 and shengyu_renshu 40 fill 60 of 100.
            holder.progressBar.setProgress(Integer.parseInt(product.zong_renshu) - Integer.parseInt(product.shengyu_renshu));
            holder.statusView.setText(Html.fromHtml("进行中，剩余<font color='#ff0000'>" + product.shengyu_renshu + "</font>人次"));
        } else if ((int) Double.parseDouble(product.shengyu_time) > 0) {
            // The other branches hide the progress bar explicitly because a recycled row may still
            // show it from a running period.
            holder.progressBar.setVisibility(View.GONE);
            holder.statusView.setText(Html.fromHtml("<font color='#ff0000'>正在揭晓中，祝你好运！</font>"));
        } else {
            holder.progressBar.setVisibility(View.GONE);
            // q_user_name is blue and q_user_code red, with the end time from
            // DateFormatUtil.formatEndTime on a second line.
            holder.statusView.setText(Html.fromHtml("获得者：<font color='#1e88e5'>" + product.q_user_name
                    + "</font>　幸运号码：<font color='#ff0000'>" + product.q_user_code + "</font><br>"
                    + DateFormatUtil.formatEndTime(product.q_end_time)));
        }
        String url = AppConfig.getImageUrl(product.thumb);
        Glide.with(BaseApplication.getInstance().getApplicationContext()).load(url).fitCenter()
                .placeholder(R.drawable.loading).error(R.drawable.noimage).dontAnimate().into(holder.imageView);
        // listener must be non-null. Each bind near the end calls it, so it can get several
        // positions as the list nears its end.
        if (LoadMoreHelper.isNearEnd(listView, getCount())) {
            listener.onLoadMore(position);
        }
        return convertView;
    }

    private static class ViewHolder {
        ImageView imageView;
        TextView titleView;
        TextView periodView;
        TextView joinView;
        ProgressBar progressBar;
        TextView statusView;
    }
}
