/*
 * Lists the user's followed products in a pull-to-refresh list with swipe menus. loadPage builds a
 * VOProduct_Re request for one page of 20 and sends it through ApiClient, and
 * AttentionListResponseHandler receives the reply; the loading flag and the currentPage and
 * totalPage counters are shared with that handler. Swipe-menu actions lead to cancelFollow, which
 * sends an unfollow request for one product. A broadcast receiver registered in initListView for a
 * refresh action is unregistered in onDestroy.
 */
package com.melravik.app;

import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.widget.Button;

import com.melravik.app.adapter.AttentionAdapter;
import com.melravik.app.model.VOBase;
import com.melravik.app.model.VOFollow;
import com.melravik.app.model.VOProduct;
import com.melravik.app.net.ApiClient;
import com.melravik.app.newpulltorefresh.PullToRefreshSwipeMenuListView;
import com.google.gson.Gson;
import com.zhaisoft.lib.utils.Logger;
import com.zhaisoft.lib.utils.Prefs;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class MyAttention extends CommonActivity implements PullToRefreshSwipeMenuListView.ListViewListener {

    /**
     * Scales dip by the display density and truncates: 10 dip at density 1.5 gives 15 px, while 3
     * dip at 1.5 gives 4.5, cast down to 4.
     */
    public static int dipToPx(int dip, Resources paramResources) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
                paramResources.getDisplayMetrics());
    }

    PullToRefreshSwipeMenuListView listView;

    AttentionAdapter adapter;

    private String userId;

    /**
     * The adapter is built on this same list instance.
     */
    List<VOProduct> products = new ArrayList<VOProduct>();

    private String lastId = "0";

    private String filter = "";

    int currentPage = 0;
    int totalPage = 0;

    boolean loading = false;

    Handler handler32 = new MyAttentionHandler(this);

    private MyAttentionReceiver reflushDataBrocast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_attention);
        titleButton = (Button) findViewById(R.id.title);

        setTitleText(getString(R.string.text_my_attention));

        userId = Prefs.getString(this, "user.uid");

        initListView();
    }

    private void initListView() {

        listView = (PullToRefreshSwipeMenuListView) findViewById(R.id.pull_refresh_grid_attention);

        initEmptyView(listView);

        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);

        MyAttentionSwipeMenuCreator creator =new MyAttentionSwipeMenuCreator(this);

        listView.setMenuCreator(creator);
        listView.setBackgroundColor(0xffcecece);
        listView.setDivider(new ColorDrawable(0xff999999));
        listView.setDividerHeight(1);

        listView.setOnMenuItemClickListener(new MyAttentionSwipeItemListener(this));

        listView.setOnItemClickListener(new MyAttentionItemClickListener(this));
        // First load: with currentPage 0 and totalPage 0, option 1 raises currentPage to 1. It
        // sets loading to true, so the onRefresh that onResume calls right after onCreate sends no
        // second request while loading stays set.
        loadPage(1);

        adapter = new AttentionAdapter(this, products, listView,
                new MyAttentionIntegerCallback(this));

        listView.setAdapter(adapter);

        reflushDataBrocast = new MyAttentionReceiver(this);
        IntentFilter filter = new IntentFilter("com.melravik.broadcast.reflush_guanzhu_shaidan");
        // Registered on the inherited context and removed in onDestroy; the sender's intent action
        // must match this string exactly.
        context.registerReceiver(reflushDataBrocast, filter);

    }

    /**
     * Sends the one guanzhu_id in quxiao_list as the follow to cancel, and passes the product to
     * UnfollowResponseHandler. On an encoding failure the dialog is dismissed and loading is
     * cleared here.
     */
    void cancelFollow(final VOProduct voProduct) {

        VOFollow vofollow = new VOFollow();
        vofollow.uid = userId;
        vofollow.quxiao_list = new String[]{voProduct.guanzhu_id};
        vofollow.initModelUid(this);

        showLoadingDialog();
        String json = new Gson().toJson(vofollow);

        try {
            ApiClient.getInstance(this).cancelGuanzhu(json,
                    new UnfollowResponseHandler(this, voProduct));
        } catch (UnsupportedEncodingException e) {
            loading = false;
            dismissLoadingDialog();
            e.printStackTrace();
        }
    }

    /**
     * Asks for page 1 on every return to the screen, unless a load is still in flight.
     */
    @Override
    public void onResume() {
        onRefresh();
        super.onResume();
    }

    @Override
    public void onRefresh() {
        if (!loading) {
            loadPage(0);
        }
    }

    /**
     * Only closes the load-more footer; no next page is requested from here.
     */
    @Override
    public void onLoadMore() {
        listView.stopLoadMore();
    }

    @Override
    public void onDestroy() {
        if (reflushDataBrocast != null) {
            context.unregisterReceiver(reflushDataBrocast);
            reflushDataBrocast = null;
        }
        super.onDestroy();
    }


    /**
     * Option 1 moves to the next page, 0 restarts at page 1, and any other value asks for
     * currentPage again. Once totalPage is known, option 1 stops at the end: with totalPage 3,
     * currentPage 3 returns at once and clears loading, while currentPage 2 becomes 3. totalPage 0
     * means the total is not yet known and never blocks.
     */
    void loadPage(int option) {

        loading = true;

        Logger.debug("MyAttention", "currentPage=" + currentPage + ",totalPage = "
                + totalPage);

        if (option == 1) {
            if (totalPage != 0 && currentPage >= totalPage) {
                loading = false;
                return;
            }

            currentPage++;

        } else if (option == 0) {
            currentPage = 1;
        }

        VOProduct_Re pro = new VOProduct_Re();
        pro.maxShowPage = "20";
        pro.currentPage = "" + currentPage;
        pro.uid = Prefs.getString(this, "user.uid");// 用户ID
        pro.initModelUid(this);

        String json = new Gson().toJson(pro);

        // json was captured already, so this call changes pro only for later use, such as the
        // error log below.
        pro.initModelNoUid(this);

        try {
            ApiClient.getInstance(this).getGuanzhuList(json,
                    new AttentionListResponseHandler(this, option));
        } catch (UnsupportedEncodingException e) {
            Logger.error("MyAttention", "传递的JSon格式不对， json=" + new Gson().toJson(pro));
            loading = false;
            e.printStackTrace();
        }
    }


    /**
     * Request body for the list: fixed order 2 and empty cateId and title, plus the paging and uid
     * fields that loadPage sets.
     */
    public class VOProduct_Re extends VOBase implements Serializable {
        private static final long serialVersionUID = 7385205893273927040L;

        public String order = "2";
        public String cateId = "";
        public String title = "";
    }

}
