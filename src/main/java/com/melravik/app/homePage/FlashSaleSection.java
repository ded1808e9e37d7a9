/*
 * Runs a home-page section made of a product grid and a rotating title strip. loadTitles requests
 * a page whose response refills the shared products list behind the grid adapter and sets
 * refreshIntervalSeconds to the shortest remaining item time. startAutoRefresh then posts
 * RefreshTask, whose message makes RefreshHandler reload titles and stop the timer until the next
 * response restarts it. Separately, startTitleSwitch starts a self-repeating message 0 on
 * switchHandler that shows the next entry of titleItems every 5 seconds, and pause stops that loop
 * and the grid countdown.
 */
package com.melravik.app.homePage;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melravik.app.BaseApplication;
import com.melravik.app.R;
import com.melravik.app.adapter.ProductGridAdapter;
import com.melravik.app.adapter.RevealGridAdapter;
import com.melravik.app.config.AppConfig;
import com.melravik.app.fragment.Activity_Tab1;
import com.melravik.app.model.VOBase;
import com.melravik.app.model.VOProduct;
import com.melravik.app.net.ApiClient;
import com.melravik.app.util.ToastUtil;
import com.melravik.app.widget.GridViewWithHeaderAndFooter;
import com.melravik.app.widget.RushBuyCountDownTimerView;
import com.google.gson.Gson;
import com.melravik.app.widget.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshHorizontalScrollView;
import com.zhaisoft.lib.utils.Logger;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FlashSaleSection implements RushBuyCountDownTimerView.CountDownCallback {
    int refreshIntervalSeconds;
    int elapsedSeconds;
    Handler refreshHandler;
    Runnable refreshTask;
    ArrayList<TitleItem> titleItems;
    View rootView;
    Context context;
    List<VOProduct> products;
    /**
     * Index of the next title to show; SwitchHandler advances it and wraps to 0 at the end of
     * titleItems.
     */
    int titleIndex;
    Handler switchHandler;
    private PullToRefreshHorizontalScrollView scrollRefresh;
    private PullToRefreshGridView gridRefresh;
    ProductGridAdapter adapter;
    RevealGridAdapter.OnNearEndListener listener;
    AutoViewSwitcher titleSwitcher;
    HorizontalScrollView flashSaleScroll;
    GridViewWithHeaderAndFooter gridView;
    Activity_Tab1.IndexFragment fragment;

    public FlashSaleSection(View root, Context context, Activity_Tab1.IndexFragment fragment) {
        elapsedSeconds = 0;
        refreshIntervalSeconds = 10000000;
        refreshHandler = new RefreshHandler(this);
        refreshTask = new RefreshTask(this);
        titleItems = new ArrayList<>();
        products = new ArrayList<>();
        switchHandler = new SwitchHandler(this);
        this.context = context;
        this.fragment = fragment;
        rootView = root;
        initViews();
    }

    public void startAutoRefresh() {
        elapsedSeconds = 0;
        // Removing the pending task first keeps at most one scheduled refresh; an interval of 12
        // posts it 12000 ms later.
        refreshHandler.removeCallbacks(refreshTask);
        refreshHandler.postDelayed(refreshTask, refreshIntervalSeconds * 1000);
    }

    public void stopAutoRefresh() {
        elapsedSeconds = 0;
        // The interval is also reset here, so when a later response has no item with at least 1
        // second left, startAutoRefresh uses this value.
        refreshIntervalSeconds = 100000000;
        refreshHandler.removeCallbacks(refreshTask);
    }

    public void startTitleSwitch() {
        if (switchHandler != null) {
            // Clearing queued 0 messages first keeps a single switching loop, since each 0 message
            // schedules the next.
            switchHandler.removeMessages(0);
            switchHandler.sendEmptyMessage(0);
        }
    }

    public void stopTitleSwitch() {
        if (switchHandler != null) {
            // Without a queued 0 message, SwitchHandler stops rescheduling, which ends the loop.
            switchHandler.removeMessages(0);
        }
    }

    public void initViews() {
        rootView.findViewById(R.id.more_btn).setOnClickListener(new MoreClickListener(this));
        titleSwitcher = (AutoViewSwitcher) rootView.findViewById(R.id.title_detail);

        scrollRefresh = (PullToRefreshHorizontalScrollView) rootView.findViewById(R.id.flash_sale_listview);
        flashSaleScroll = (HorizontalScrollView) scrollRefresh.getRefreshableView();
        flashSaleScroll.setHorizontalScrollBarEnabled(false);

        gridRefresh = (PullToRefreshGridView) rootView.findViewById(R.id.gridview_jiexiao_ing);
        gridView = (GridViewWithHeaderAndFooter) gridRefresh.getRefreshableView();

        if (listener == null) {
            listener = new FlashSaleListener(this);
        }
        // The adapter keeps the products list, so later in-place changes plus notifyDataSetChanged
        // update the grid.
        adapter = new ProductGridAdapter(context, gridView, products);
        gridView.setAdapter(adapter);
    }

    public void reload() {
        loadFlashSale();
        startTitleSwitch();
    }

    public void pause() {
        if (adapter != null) {
            adapter.stopCountDown();
        }
        stopTitleSwitch();
    }

    private void showOvertimeLayout(View view, boolean show) {
        if (show) {
            ((LinearLayout) view.findViewById(R.id.overtime_layout)).setVisibility(View.VISIBLE);
            ((LinearLayout) view.findViewById(R.id.intime_layout)).setVisibility(View.GONE);
        } else {
            ((LinearLayout) view.findViewById(R.id.overtime_layout)).setVisibility(View.GONE);
            ((LinearLayout) view.findViewById(R.id.intime_layout)).setVisibility(View.VISIBLE);
        }
    }

    private void showCountdownIfActive(int position) {
        LinearLayout scrollView = (LinearLayout) flashSaleScroll.getChildAt(0);
        // Only a position inside the strip's first child is used; other positions do nothing.
        if (scrollView != null && scrollView.getChildCount() > 0 && scrollView.getChildCount() > position) {
            LinearLayout item = (LinearLayout) scrollView.getChildAt(position);
            Object tag = item.getTag();
            if (tag != null && tag instanceof VOProduct) {
                VOProduct product = (VOProduct) tag;
                long now = System.currentTimeMillis();
                // product.time is compared with the current epoch milliseconds; a positive time at
                // or before now switches the item to its overtime layout, while 0 or a future time
                // leaves it unchanged. A non-numeric value throws NumberFormatException.
                long t = Long.parseLong(product.time);
                if (t > 0L && t <= now) {
                    showOvertimeLayout(item, true);
                }
            }
        }
    }

    public void loadSlide(View slide, String url, String hint) {
        if (context != null) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.ic_launcher);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            TextView hintView = (TextView) slide.findViewById(R.id.tv_hint);
            ImageView imageView = (ImageView) slide.findViewById(R.id.left_img);
            // Glide is given the application context, so the load is not tied to an activity; the
            // loading drawable shows meanwhile and noimage on error.
            Glide.with(BaseApplication.getInstance().getApplicationContext())
                    .load(url)
                    .fitCenter()
                    .placeholder(R.drawable.loading)
                    .error(R.drawable.noimage)
                    .dontAnimate()
                    .into(imageView);
            // The hint is parsed as HTML, so the &#160; entities render as non-breaking spaces.
            hintView.setText(Html.fromHtml(hint));
        }
    }

    void buildTitleItems(List<VOProduct> items) {
        // Rebuilding from scratch keeps titleItems in the same order as items, one entry per
        // product.
        if (!titleItems.isEmpty()) {
            titleItems.clear();
        }
        for (int i = 0; i < items.size(); i++) {
            VOProduct product = items.get(i);
            StringBuffer hint = new StringBuffer();
            TitleItem item = new TitleItem();
            hint.append(product.username);
            hint.append("&#160;&#160;&#160;获得了");
            hint.append(product.title);
            item.text = hint.toString();
            // Thumbs already holding an http or https address are kept; any other value, such as
            // "img/a.jpg", becomes AppConfig.imageBaseUrl followed by "img/a.jpg".
            item.imageUrl = (product.thumb.contains("http://") || product.thumb.contains("https://")) ? product.thumb : AppConfig.imageBaseUrl + product.thumb;
            titleItems.add(item);
        }
    }

    public void loadTitles() {
        VOBase model = new VOBase();
        model.currentPage = "1";
        // Sets maxShowPage to 3 for page 1, against 10 in loadFlashSale.
        model.maxShowPage = "3";
        model.initModelNoUid(context);
        String jsonString = new Gson().toJson(model);
        try {
            // The response goes to TitlesResponseHandler, which refills products and restarts the
            // refresh timer.
            ApiClient.getInstance(context).getNewestJiexiao(jsonString, new TitlesResponseHandler(this));
        } catch (UnsupportedEncodingException e) {
            Logger.log("RestClient", "传递的JSon格式不对，" + " json=" + new Gson().toJson(model));
            ToastUtil.show(context, "加载失败");
            e.printStackTrace();
        }
    }

    public void loadFlashSale() {
        VOBase model = new VOBase();
        model.currentPage = "1";
        model.maxShowPage = "10";
        model.initModelNoUid(context);
        String jsonString = new Gson().toJson(model);
        try {
            ApiClient.getInstance(context).getNewestZhongjiang(jsonString, new ProductListResponseHandler(this));
        } catch (UnsupportedEncodingException e) {
            Logger.log("RestClient", "传递的JSon格式不对，" + " json=" + new Gson().toJson(model));
            ToastUtil.show(context, "加载失败");
            e.printStackTrace();
        }
    }

    @Override
    public void onItemTimeUp(int i) {
        // The countdown view reports the index of the expired item, and the same index is looked
        // up in the horizontal strip.
        showCountdownIfActive(i);
    }

    @Override
    public void onItemTick(int i) {

    }

    class TitleItem {
        String text;
        String imageUrl;
    }

    /**
     * Sorts a copy as an Object array and returns the smallest; [45, 12, 30] gives 12. An empty
     * list throws ArrayIndexOutOfBoundsException, so callers check size first.
     */
    public static int minValue(List<Integer> numbers) {
        Object[] array = numbers.toArray();
        Arrays.sort(array);
        return Integer.valueOf(String.valueOf(array[0]));
    }

    public void sendMessageWhat(Handler handler, int id) {
        handler.sendMessage(handler.obtainMessage(id, null));
    }
}
