/*
 * Lists the products the signed-in user has won in a pull-to-refresh list, loading once at start
 * and then on pull, with a receiver registered for the reload broadcast. loadData keeps
 * currentPage, totalPages and loading in step and posts a 20-row VOUser page request to
 * getMemberZhongjiangList. ObtainCommodityResponseCallback receives the paging type. The receiver
 * is registered at the end of onCreate and released in onDestroy.
 */
package com.melravik.app;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.melravik.app.adapter.ProductWinnerAdapter;
import com.melravik.app.model.VOProduct;
import com.melravik.app.model.VOUser;
import com.melravik.app.net.ApiClient;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhaisoft.lib.utils.Logger;
import com.zhaisoft.lib.utils.Prefs;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class Activity_ObtainCommodity extends CommonActivity
{

	private final String logTag = "Activity_Tab4_ObtainCommodity";
	BroadcastReceiver refreshReceiver;
	/**
	 * Read once in onCreate; it is reused for every request and passed to the adapter twice.
	 */
	private String uid = "";
	PullToRefreshListView refreshListView;
	private ListView listView;
	ProductWinnerAdapter productAdapter;
	List<VOProduct> productList = new ArrayList<VOProduct>();

	/**
	 * totalPages 0 means the page count is unknown, so next-page loads are not refused.
	 */
	int currentPage = 1, totalPages = 0;
	boolean loading = false;
	Handler handler = new ObtainCommodityHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__obtain_commodity);

        uid = Prefs.getString(Activity_ObtainCommodity.this, "user.uid");
        refreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_grid);
        listView = refreshListView.getRefreshableView();
        refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        ObtainCommodityItemCallback callback = new ObtainCommodityItemCallback(this);
        productAdapter = new ProductWinnerAdapter(this, listView,
        		productList, callback, uid, uid);
        refreshListView.setOnRefreshListener(new ObtainCommodityRefreshListener(this));

        View emptyView = LayoutInflater.from(this).inflate(R.layout.activity_empty, null);
        refreshListView.setEmptyView(emptyView);

        refreshListView.setOnItemClickListener(new ObtainCommodityItemClickListener(this));
        listView.setAdapter(productAdapter);
        // Shows the refresh header while the first request is in flight.
        refreshListView.setRefreshing(true);
        // The served pull-to-refresh tells the listener only of a finger pull, so the first load is asked for here.
        loadData(0);

        // Registered after the first load is requested; the filter matches only the reload action.
        registerRefreshReceiver();
	}

	@Override
	protected void onDestroy() {
		unregisterRefreshReceiver();
		super.onDestroy();
	}


	private void unregisterRefreshReceiver() {
		// With no receiver held, no unregister call is made.
		if (refreshReceiver != null) {
			unregisterReceiver(refreshReceiver);
		}
	}
	private void registerRefreshReceiver(){
		refreshReceiver = new ObtainCommodityBroadcastReceiver(Activity_ObtainCommodity.this);
		registerReceiver(refreshReceiver, new IntentFilter("com.melravik.broadcast.zhongjiang_record.reload"));
	}

	// type 1 loads the next page, type 0 reloads from the first page
	void loadData(int type)
	{
		loading = true;
		if (type == 1)
		{
			// Example: with totalPages 2, currentPage 2 refuses the call and clears loading; while
			// totalPages is 0, every call advances.
			if (totalPages == 0 || currentPage < totalPages)
			{
				currentPage++;
			} else
			{
				loading = false;
				return;
			}
		} else if (type == 0)
		{
			currentPage = 1;
		}
		VOUser value = new VOUser();
		value.uid = uid;
		value.currentPage = "" + currentPage;
		value.maxShowPage = "20";
		value.initModelUid(Activity_ObtainCommodity.this);
		String request_JsonObject = new Gson().toJson(value);
		// This screen shows no loading dialog, so the failure path below only clears loading.
		try {
			ApiClient.getInstance(Activity_ObtainCommodity.this).getMemberZhongjiangList(request_JsonObject,
					new ObtainCommodityResponseCallback(this, type));
		} catch (UnsupportedEncodingException e) {
			Logger.log(logTag, "传递的JSon格式不对， json="
					+ new Gson().toJson(value));
			loading = false;
			e.printStackTrace();
		}
	}
	@Override
	public void onClick(View v)
	{
		super.onClick(v);
		switch (v.getId())
		{
		// Only CommonActivity's handling runs; this screen adds no click cases of its own.
		default:
			break;
		}
	}

}
