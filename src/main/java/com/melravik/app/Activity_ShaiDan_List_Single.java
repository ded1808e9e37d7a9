/*
 * Shows one product's share records in a pull-to-refresh list and fetches them from the server one
 * page at a time. onCreate reads the product from the intent extras and builds the adapter over
 * the shared records list. It then wires the refresh, item-click and broadcast listeners and
 * starts the first load by calling the refresh listener directly. loadPage moves page according to
 * direction and sends a JSON request with a response handler that receives the same direction. The
 * page, totalPages and loading fields are the paging state across these calls, and the receiver
 * registered in onCreate is unregistered in onDestroy.
 */
package com.melravik.app;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.melravik.app.adapter.ShaiDanAdapter;
import com.melravik.app.model.VOProduct;
import com.melravik.app.model.VOShaiDanRecord;
import com.melravik.app.model.VOShanDanRequest;
import com.melravik.app.net.ApiClient;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhaisoft.lib.utils.Logger;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class Activity_ShaiDan_List_Single extends CommonActivity implements View.OnClickListener{

	
	/***************辅助变量*************/
	ShaiDanAdapter adapter;
	/**
	 * The same list instance is given to ShaiDanAdapter, so the adapter is built over the records
	 * held here.
	 */
	List<VOShaiDanRecord> records = new ArrayList<VOShaiDanRecord>();

	/***************内部传入的变量****************/
	VOProduct product = new VOProduct();
	String uid = "";
	/**
	 * page is 1-based; totalPages of 0 means the total is not known yet, so a next-page request is
	 * still allowed.
	 */
	int page = 1;
	int totalPages = 0;
	/**
	 * Set at the start of loadPage and cleared here when no request goes out.
	 */
	boolean loading = false;


	/***************VIEW****************/
	PullToRefreshListView pullRefreshList;
	/***************消息****************/
	Handler handler28 = new ShaiDanListMessageHandler(this);
	/**
	 * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired.
	 */
	RefreshReceiver refreshReceiver;
	
	private ListView listView;
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_join_list);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		
		this.setSupportActionBar(toolbar);
		styleToolbarTitle(toolbar);
		this.getSupportActionBar().setTitle("晒单分享");
		this.getSupportActionBar().setHomeButtonEnabled(true);
		this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		Bundle extras = getIntent().getExtras();
		if (extras != null)
		{
			// Without extras, product keeps the empty VOProduct from the field initializer, and
			// its sid is what loadPage sends.
			product = (VOProduct) extras.getSerializable(VOProduct.class.getName());
			uid = extras.getString("user.uid");
		}
		pullRefreshList = (PullToRefreshListView) this.findViewById(R.id.pull_refresh_grid);
		listView = pullRefreshList.getRefreshableView();
	    /******* 下拉刷新列表 *******/
		pullRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		ShaiDanListLoadCallback joinListLoadCallback = new ShaiDanListLoadCallback(
				Activity_ShaiDan_List_Single.this);
		// The load callback is passed to the adapter, which shows records inside listView.
		adapter = new ShaiDanAdapter(this, listView, records,joinListLoadCallback);
		pullRefreshList.setOnRefreshListener(new ShaiDanListRefreshListener(
				Activity_ShaiDan_List_Single.this));
		initEmptyView((AbsListView) pullRefreshList.getRefreshableView());
		listView.setAdapter(adapter);
		pullRefreshList.setRefreshing(true);
		// the served pull-to-refresh (2.1.1) calls the listener only on a finger pull
		new ShaiDanListRefreshListener(this).onPullDownToRefresh(pullRefreshList);
		listView.setOnItemClickListener(new ShaiDanItemClickListener3(this));
		refreshReceiver = new RefreshReceiver(
				Activity_ShaiDan_List_Single.this);
		// The receiver is registered on this custom broadcast action only.
		context.registerReceiver(refreshReceiver, new IntentFilter(
				"com.melravik.broadcast.dianzan_pinglun_refresh"));
	}
	
	
	// direction: 1 = next page, 0 = reload from the first page
	void loadPage(int direction)
	{
		loading= true;
		if(direction == 1)
		{
			// With page 2 and totalPages 5, page becomes 3 and a request is sent; with page 5 of
			// 5, the method clears loading and returns without a request.
			if(totalPages == 0 || page < totalPages)
				page++;
			else
			{
				loading = false;
				return;
			}
		}else if (direction == 0) {
			// Any direction other than 1 or 0 leaves page unchanged and requests the same page
			// again.
			page = 1;
		}

		VOShanDanRequest requestApp = new VOShanDanRequest();
		requestApp.currentPage = page + "";
		// Page number and page size are sent as strings; each request asks for 20 entries.
		requestApp.maxShowPage = "20";
		requestApp.uid = "0";
		requestApp.other_uid = "0";
		requestApp.sid = product.sid;

		requestApp.initModelNoUid(this);
		// Serialized only after initModelNoUid, so the JSON includes whatever that call sets on
		// the request.
		String request = new Gson().toJson(requestApp);
		Logger.log("Activity_ShaiDan_List_Single","request=" + request.toString());
		try 
		{
			// The handler receives direction, so the response can be told apart as a next-page
			// load or a reload from page 1.
			ApiClient.getInstance(Activity_ShaiDan_List_Single.this).getShaidan(
					request, new ShaiDanListResponseHandler(Activity_ShaiDan_List_Single.this, direction));
		} catch (UnsupportedEncodingException e) {
			Logger.log("Activity_ShaiDan_List_Single","传递的JSon格式不对， json="+ new Gson().toJson(requestApp));
			// Loading is cleared here because the request was never sent.
			loading = false;
			e.printStackTrace();
		}
	}
	

	@Override
	public void onReload() {
		// Reload shows the refresh state again and reloads as a pull does.
		pullRefreshList.setRefreshing(true);
		new ShaiDanListRefreshListener(this).onPullDownToRefresh(pullRefreshList);
	}

	@Override
	protected void onDestroy() {
		// context is inherited from CommonActivity and is the same object the receiver was
		// registered on in onCreate.
		context.unregisterReceiver(refreshReceiver);
		super.onDestroy();
	}

}
