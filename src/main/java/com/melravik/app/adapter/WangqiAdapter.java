/*
 * Binds finished-period products to list rows. A row that is still counting down shows a
 * highlighted pending message and hides its detail panel. Other rows show the reveal time, avatar,
 * period, winner, uid, lucky number and join count. Tapping the name or the avatar opens the
 * winner's personal page. While rows are bound near the end of the list, getView calls the
 * LoadMoreListener so the caller can append more items.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melravik.app.BaseApplication;
import com.melravik.app.R;
import com.melravik.app.config.AppConfig;
import com.melravik.app.model.VOProduct;
import com.melravik.app.util.DateFormatUtil;
import com.melravik.app.widget.CircleCropTransform;

import java.util.ArrayList;
import java.util.List;

/**
 * App往期揭晓的适配器
 */
public class WangqiAdapter extends BaseAdapter {
    /**
     * Replaced with an empty list in the constructor when null; the UserHomeClickListener classes
     * read it at click time.
     */
    List<VOProduct> products;
    /**
     * Also used by the click listeners to start the personal homepage activity.
     */
    Context context;
    /**
     * Shared field that each getView call sets to the holder of the row being bound.
     */
    private ViewHolder holder;

    private ListView listView;
    private LoadMoreListener loadMoreListener = null;

    public WangqiAdapter(Context context, ListView listView, List<VOProduct> products,
                         LoadMoreListener loadMoreListener) {
        super();
        this.products = products;
        this.context = context;
        this.listView = listView;
        this.loadMoreListener = loadMoreListener;
        if (products == null) {
            this.products = new ArrayList<VOProduct>();
        } else {
            this.products = products;
        }
    }

    /**
     * Called from getView with the bound row's position once the list nears its end.
     */
    public interface LoadMoreListener {
        public void onLoadMore(Integer position);
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object getItem(int i) {
        return products.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // Rows are inflated without a parent and reused through the ViewHolder stored in the tag.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.wangqi_jiexiao_listview_item, null);
            holder.qishuText = (TextView) view.findViewById(R.id.textview_qishu);
            holder.timeText = (TextView) view.findViewById(R.id.textview_jiexiao_time);
            holder.winnerText = (TextView) view.findViewById(R.id.textview_huojiangzhe);
            holder.userIdText = (TextView) view.findViewById(R.id.textview_user_id);
            holder.numberText = (TextView) view.findViewById(R.id.textview_xinyun_number);
            holder.joinText = (TextView) view.findViewById(R.id.textview_canyu);
            holder.image = (ImageView) view.findViewById(R.id.imageview);
            holder.panel = (LinearLayout) view.findViewById(R.id.linear_panduan);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // shengyu_time is parsed as a double and truncated, so "0.5" becomes 0 and the row counts
        // as finished. Any whole value above zero means the row is still counting down.
        if ((int) Double.parseDouble(products.get(position).shengyu_time) > 0) {
            holder.timeText.setText(Html.fromHtml("<font color = '#ff0000'>正在揭晓中，祝你好运！</font>"));
            holder.panel.setVisibility(View.GONE);
        } else {
            // An empty end time shows a fallback message instead of a formatted time, and the
            // panel stays visible.
            if (TextUtils.isEmpty(products.get(position).q_end_time)) {
                holder.timeText.setText("揭晓时间: 数据有问题，请联系管理员");
                holder.panel.setVisibility(View.VISIBLE);
            } else {
                String time = products.get(position).q_end_time.toString();
                holder.timeText.setText("揭晓时间: " + DateFormatUtil.formatTime(time));
                holder.panel.setVisibility(View.VISIBLE);
            }

        }
        String url = products.get(position).uphoto;

        // Relative avatar paths get AppConfig.IMAGE_BASE_URL prepended; full http or https URLs
        // are used as they are.
        if (!url.contains("http://") && !url.contains("https://")) {
            url = AppConfig.IMAGE_BASE_URL + products.get(position).uphoto;

        }
        // Loaded with the application context and cropped to a circle by CircleCropTransform.
        Glide.with(BaseApplication.getInstance().getApplicationContext()).load(url).fitCenter()
                .placeholder(R.drawable.loading).error(R.drawable.noimage).dontAnimate()
                .transform(new CircleCropTransform(context)).into(holder.image);
        holder.qishuText.setText("第" + products.get(position).qishu + "期");
        holder.winnerText.setText(" " + products.get(position).username);
        // New listeners are attached on every bind, so a recycled row opens the homepage of the
        // product now at its position.
        holder.winnerText.setOnClickListener(new UserHomeClickListener(this, position));
        holder.image.setOnClickListener(new UserHomeClickListenerB(this, position));
        holder.userIdText.setText(" " + products.get(position).uid);
        holder.numberText.setText(products.get(position).q_user_code);
        holder.joinText.setText(Html.fromHtml("<font color = '#ff0000'>" + products.get(position).gonumber
                + "</font> 人次"));
        // 计算用户到达倒数第二条记录的时候
        int lastVisibleItemPosition = listView.getLastVisiblePosition();
        // 如果是自动加载,可以在这里放置异步加载数据的代码
        if (getCount() - 2 <= lastVisibleItemPosition && lastVisibleItemPosition <= getCount()) {
            // With 20 products, binding any row while the last visible position is 18 or 19
            // triggers this. It can fire for several consecutive binds.
            loadMoreListener.onLoadMore(position);
        }
        return view;
    }

    private static class ViewHolder {
        TextView qishuText;
        TextView timeText;
        TextView winnerText;
        TextView userIdText;
        TextView numberText;
        TextView joinText;
        ImageView image;
        LinearLayout panel;
    }

}
