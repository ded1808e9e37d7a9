/*
 * Shows a paged list of past records for the id passed as the "sid" Intent extra, with pull-down
 * to refresh. The first load, onReload and paging all go through loadPage, which adjusts
 * currentPage and serialises a VOWangqi request. loadPage posts that request through
 * getJiexiaoHistory and passes its page flag to the response handler. The package-private fields
 * are shared with the listener and handler objects built from this activity: products backs the
 * adapter, currentPage and maxPage bound paging, and loading marks a request in flight.
 */
package com.melravik.app;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.widget.AbsListView;
import android.widget.ListView;

import com.melravik.app.model.VOBase;
import com.melravik.app.model.VOProduct;
import com.melravik.app.net.ApiClient;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhaisoft.lib.utils.Logger;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * 往期记录
 */

public class Activity_Wangqi_Jiexiao extends CommonActivity {
    PullToRefreshListView refreshListView;
    private ListView listView;
    com.melravik.app.adapter.WangqiAdapter adapter;
    private final String emptyText = "";

    List<VOProduct> products = new ArrayList<VOProduct>();
    int currentPage = 1;
    /**
     * While it is 0, no page count is known, so loadPage does not block next-page requests.
     */
    int maxPage = 0;// 最大页，currentPage达到maxPage时不再加载下一页
    /**
     * loadPage sets this to true at its start. In this class it is reset only when the last page
     * is already reached or the request cannot be sent.
     */
    boolean loading = false;
    Handler handler = new WangqiJiexiaoHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__wangqi__jiexiao);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        styleToolbarTitle(toolbar);

        getSupportActionBar().setTitle("往期记录");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        refreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_grid);

        listView = refreshListView.getRefreshableView();
        // Only the pull-down gesture is enabled here; the next page is requested through the load
        // listener handed to the adapter.
        refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        listView.setDividerHeight(10);
        listView.setDivider(new ColorDrawable(0x666666));

        WangqiJiexiaoLoadListener loadListener = new WangqiJiexiaoLoadListener(
                this);
        adapter = new com.melravik.app.adapter.WangqiAdapter(
                this, listView, products, loadListener);

        refreshListView
                .setOnRefreshListener(new WangqiJiexiaoRefreshListener(this));
        refreshListView
                .setOnItemClickListener(new WangqiJiexiaoItemClickListener(this));
        initEmptyView((AbsListView) refreshListView.getRefreshableView());
        listView.setAdapter(adapter);

        // This shows the refresh indicator, and the call below starts the first page load using
        // the same code a user pull runs.
        refreshListView.setRefreshing(true);
        // the served pull-to-refresh (2.1.1) calls the listener only on a finger pull
        new WangqiJiexiaoRefreshListener(this).onPullDownToRefresh(refreshListView);
    }

    /**
     * Reloading repeats the startup sequence: show the indicator, then run the refresh listener
     * directly.
     */
    @Override
    public void onReload() {
        refreshListView.setRefreshing(true);
        new WangqiJiexiaoRefreshListener(this).onPullDownToRefresh(refreshListView);
    }

    /**
     * pageFlag 1 requests the next page unless maxPage is known and reached. With maxPage 3 and
     * currentPage 3 it returns without a request; with currentPage 2 it requests page 3. Flag 0
     * restarts at page 1, and any other value resends currentPage unchanged.
     */
    void loadPage(final int pageFlag) {
        loading = true;
        if (pageFlag == 1) {// load next
            if (maxPage != 0 && currentPage >= maxPage) {
                loading = false;
                return;
            }
            currentPage += 1;
        } else if (pageFlag == 0) {// refresh
            currentPage = 1;
        }

        // Each request asks for 20 rows of the page in currentPage, with both numbers sent as
        // strings. sid is read from the launching Intent on every call.
        VOWangqi vo = new VOWangqi();
        vo.initModelUid(this);
        vo.sid = getIntent().getStringExtra("sid");
        vo.currentPage = "" + currentPage;
        vo.maxShowPage = "20";// 每页条数
        Gson gson = new Gson();
        String request_JsonObject = gson.toJson(vo);

        try {
            ApiClient.getInstance(this).getJiexiaoHistory(
                    request_JsonObject,
                    new WangqiJiexiaoPageResponseHandler(this, pageFlag));
        } catch (UnsupportedEncodingException e) {
            Logger.log("", "传递的JSon格式不对， json=" + gson.toJson(vo));
            loading = false;// 请求未发出，结束加载状态
            e.printStackTrace();
        }
    }

    /**
     * sid is this request body's only own field; the currentPage and maxShowPage fields set in
     * loadPage come from VOBase.
     */
    public class VOWangqi extends VOBase {
        private String sid = "";
    }

}
