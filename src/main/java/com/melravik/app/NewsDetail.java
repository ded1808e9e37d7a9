/*
 * Shows a list of notifications for the VONews passed in the vonews_with_type extra. loadNews
 * shows a loading dialog and requests the list, and NewsListResponseHandler takes the reply.
 * updateNews sends the same kind of object to readNotification, and showShortToast requests a
 * detail record keyed by an id.
 */
package com.melravik.app;

import android.os.Bundle;
import android.os.Handler;

import com.melravik.app.adapter.NewsListAdapter;
import com.melravik.app.model.VONews;
import com.melravik.app.net.ApiClient;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhaisoft.lib.utils.Logger;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class NewsDetail extends CommonActivity {

    PullToRefreshListView listView;

    NewsListAdapter adapter;

    ArrayList<VONews> newsList = new ArrayList<VONews>();

    Handler detailHandler = new NewsListHandler(this);

    Handler replyHandler = new ShaiDanDetailHandler(this);

    private VONews news;

    @Override
    public void onResume() {

        // Reattaches the adapter and redraws it on each return, so the list shows newsList as it
        // is now.
        if (listView != null || adapter != null) {

            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_detail);

        news = (VONews) getIntent().getSerializableExtra("vonews_with_type");

        loadNews(news);
    }

    protected void updateNews(final VONews news) {

        // initModelUid runs before serialising, so whatever it sets on news is part of the
        // request.
        news.initModelUid(context);

        String json = new Gson().toJson(news);
        try {
            ApiClient.getInstance(this).readNotification(json,
                    new NewsDetailResponseHandler(this));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }


    void showShortToast(String id) {

        NewsRequest req = new NewsRequest();
        req.a = id;

        String json = new Gson().toJson(req);

        Logger.error("NewsDetail", "request_JsonObject=" + json);

        try {
            ApiClient.getInstance(this).getShaidanDetail(json,
                    new ShaiDanRecordResponseHandler2(this));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } finally {
            dismissLoadingDialog();
        }
    }

    protected void loadNews(final VONews news) {

        showLoadingDialog("加载中...");

        news.initModelUid(context);

        String json = new Gson().toJson(news);
        try {
            ApiClient.getInstance(this).getNotificationList(json,
                    new NewsListResponseHandler(this));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Request body for getShaidanDetail; showShortToast sets only the id.
     */
    class NewsRequest {
        // the field name is the JSON key sent to the server
        String a;
    }
}
