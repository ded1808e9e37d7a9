/*
 * Binds VOProduct periods to grid cells. A cell shows either a progress bar with remaining shares
 * and an add button, or a countdown when shengyu_time is positive. Each inflated holder joins a
 * list that a ticker Runnable, posted on the grid view, redraws once a second. The ticker runs
 * from startCountDown until stopCountDown removes it, and since each holder carries its current
 * product, recycled cells tick for what they show now. Tapping add stores the period through
 * CartDao, bumps the count string in Activity_Tab and broadcasts it.
 */
package com.melravik.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.melravik.app.Activity_Tab;
import com.melravik.app.BaseApplication;
import com.melravik.app.R;
import com.melravik.app.config.AppConfig;
import com.melravik.app.database.CartDao;
import com.melravik.app.model.VOProduct;
import com.melravik.app.widget.GridViewWithHeaderAndFooter;
import com.melravik.app.widget.LoadMoreHelper;
import com.melravik.app.widget.RushBuyCountDownTimerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品宫格：进行中的期显示进度和“加入清单”，即将揭晓的期（shengyu_time 秒）显示揭晓倒计时。
 */
public class ProductGridAdapter extends BaseAdapter {

    public interface PageNumberListener {
        /**
         * Receives the position of the cell bound near the end, as onNearEnd passes it.
         */
        void onPageNumber(Integer number);
    }

    Context context;
    List<VOProduct> products;
    final GridViewWithHeaderAndFooter gridView;
    private PageNumberListener pageNumberListener;
    /**
     * Each inflated holder is added once and never removed, so the list holds one holder for each
     * cell the grid has inflated.
     */
    private final List<ViewHolder> holders = new ArrayList<ViewHolder>();
    /**
     * elapsedRealtime when the countdowns last started; each item's shengyu_time counts from then.
     */
    private long countDownStart;
    /**
     * Runs on the UI thread through the grid view's message queue and re-posts itself every 1000
     * ms, so it keeps running until stopCountDown removes it.
     */
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            for (ViewHolder holder : holders) {
                showCountDown(holder);
            }
            gridView.postDelayed(this, 1000);
        }
    };

    public ProductGridAdapter(Context context, GridViewWithHeaderAndFooter gridView, List<VOProduct> products) {
        this.context = context;
        this.gridView = gridView;
        // A null list becomes an empty one so getCount works before data arrives; a given list is
        // kept by reference.
        this.products = products == null ? new ArrayList<VOProduct>() : products;
    }

    public ProductGridAdapter(Context context, GridViewWithHeaderAndFooter gridView, List<VOProduct> products,
                              PageNumberListener pageNumberListener) {
        this(context, gridView, products);
        this.pageNumberListener = pageNumberListener;
    }

    /**
     * Counts the shown items' remaining times down from now, once a second.
     */
    public void startCountDown() {
        countDownStart = SystemClock.elapsedRealtime();
        // Removing first keeps repeated calls from stacking several tickers, each of which would
        // re-post itself.
        gridView.removeCallbacks(ticker);
        gridView.post(ticker);
    }

    public void stopCountDown() {
        gridView.removeCallbacks(ticker);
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
        final VOProduct product = products.get(position);
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_product_grid, null);
            holder = new ViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.product_image);
            holder.tenYuanView = convertView.findViewById(R.id.product_tenyuan);
            holder.titleView = (TextView) convertView.findViewById(R.id.product_title);
            holder.countDownView = (TextView) convertView.findViewById(R.id.product_countdown);
            holder.progressLayout = convertView.findViewById(R.id.product_progress_layout);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.product_progress);
            holder.countView = (TextView) convertView.findViewById(R.id.product_count);
            holder.addView = convertView.findViewById(R.id.product_add);
            convertView.setTag(holder);
            // Only new holders are registered, so the ticker never sees one holder twice.
            holders.add(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Set before showCountDown, which reads it, and read again by the ticker on each tick.
        holder.product = product;
        // The badge shows when increasing_price truncates to 10: "10.00" gives 10 and shows it,
        // while "1" hides it.
        holder.tenYuanView.setVisibility((int) Double.parseDouble(product.increasing_price) == 10 ? View.VISIBLE : View.GONE);
        holder.titleView.setText(Html.fromHtml("(第" + product.qishu + "期)" + product.title));
        showCountDown(holder);
        // With zong_renshu "100" and canyu_renshu "35", the bar fills 35 of 100; both must be
        // integer strings.
        holder.progressBar.setMax(Integer.parseInt(product.zong_renshu));
        holder.progressBar.setProgress(Integer.parseInt(product.canyu_renshu));
        holder.countView.setText(Html.fromHtml("总需" + product.zong_renshu + "　剩余<font color='#ff0000'>"
                + product.shengyu_renshu + "</font>"));
        holder.addView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addToCart(product, holder.imageView);
            }
        });
        // Shown only while shares remain; a sold-out period with shengyu_renshu 0 hides the
        // button.
        holder.addView.setVisibility(Integer.parseInt(product.shengyu_renshu) > 0 ? View.VISIBLE : View.GONE);
        String url = AppConfig.getImageUrl(product.thumb);
        Glide.with(BaseApplication.getInstance().getApplicationContext()).load(url).fitCenter()
                .placeholder(R.drawable.loading).error(R.drawable.noimage).dontAnimate().into(holder.imageView);
        // Every bind near the end calls onNearEnd, so the listener can get several positions in a
        // row.
        if (LoadMoreHelper.isNearEnd(gridView, getCount())) {
            onNearEnd(position);
        }
        return convertView;
    }

    /**
     * A period with shengyu_time left shows the countdown instead of its progress.
     */
    private void showCountDown(ViewHolder holder) {
        int seconds = (int) Double.parseDouble(holder.product.shengyu_time);
        boolean counting = seconds > 0;
        holder.countDownView.setVisibility(counting ? View.VISIBLE : View.GONE);
        holder.progressLayout.setVisibility(counting ? View.GONE : View.VISIBLE);
        if (counting) {
            // With shengyu_time "180" and 65 s since startCountDown, the cell shows 115 s; after
            // 180 s it shows the revealing text. Before startCountDown, countDownStart is 0 and
            // the full value stays put. Only whole seconds count: 1999 ms subtracts 1.
            if (countDownStart > 0) {
                seconds -= (SystemClock.elapsedRealtime() - countDownStart) / 1000;
            }
            holder.countDownView.setText(seconds > 0 ? "揭晓倒计时 " + RushBuyCountDownTimerView.format(seconds) : "正在揭晓...");
        }
    }

    /**
     * Does nothing without a PageNumberListener, as with the three-argument constructor.
     */
    void onNearEnd(int position) {
        if (pageNumberListener != null) {
            pageNumberListener.onPageNumber(position);
        }
    }

    /**
     * Adds the period to the cart with its initial count and broadcasts the cart size.
     */
    void addToCart(VOProduct vo, ImageView imageView) {
        CartDao dao = new CartDao(context);
        // Each numeric field must parse, or a NumberFormatException stops the add before the
        // toast.
        long pid = dao.addProduct(Integer.parseInt(vo.pid), vo.thumb, vo.title, (int) Double.parseDouble(vo.money),
                Integer.parseInt(vo.shengyu_renshu), (int) System.currentTimeMillis(), Integer.parseInt(vo.zong_renshu),
                Integer.parseInt(vo.qishu), Integer.parseInt(vo.sid), (int) Double.parseDouble(vo.init_count),
                (int) Double.parseDouble(vo.increasing_price), Integer.parseInt(vo.canyuqishu),
                Integer.parseInt(vo.support_duoqi));
        Toast.makeText(context, "添加到清单成功", Toast.LENGTH_SHORT).show();
        // The cart holds one more product unless it already had this one.
        if (pid != Integer.parseInt(vo.pid)) {
            // defaultTabIndex holds a numeric string here: "3" becomes "4", and that string is the
            // count sent in the broadcast.
            Activity_Tab.defaultTabIndex = "" + (Integer.parseInt(Activity_Tab.defaultTabIndex) + 1);
        }
        // Receivers of this action read the count as a String extra.
        Intent broadcast = new Intent("com.melravik.broadcast.cart.count");
        broadcast.putExtra("count", Activity_Tab.defaultTabIndex);
        context.sendBroadcast(broadcast);
        Activity_Tab.fromClearTop = true;
    }

    /**
     * product lets the ticker recompute a cell without knowing its position.
     */
    static class ViewHolder {
        VOProduct product;
        ImageView imageView;
        View tenYuanView;
        TextView titleView;
        TextView countDownView;
        View progressLayout;
        ProgressBar progressBar;
        TextView countView;
        View addView;
    }
}
