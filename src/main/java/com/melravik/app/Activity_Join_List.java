/*
 * Shows paged purchase records for one product in a pull-to-refresh list with an empty view. The
 * product from the intent doubles as the request body: loadRecords writes currentPage and
 * maxShowPage into it and sends it with getShopGoRecord, ten records per page. records,
 * currentPage, totalPages and loading are shared with the adapter, listeners and response handler
 * built here.
 */
package com.melravik.app;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.melravik.app.adapter.JoinListAdapter;
import com.melravik.app.model.VODuobaoRecord;
import com.melravik.app.model.VOProduct;
import com.melravik.app.net.ApiClient;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhaisoft.lib.utils.Logger;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class Activity_Join_List extends CommonActivity implements
		View.OnClickListener {

	PullToRefreshListView listView;
	private ListView innerListView;
	JoinListAdapter adapter;
	/**
	 * Replaced by the intent's product when extras exist; otherwise this blank product is sent.
	 */
	VOProduct product = new VOProduct();

	List<VODuobaoRecord> records = new ArrayList<VODuobaoRecord>();

	int currentPage = 1;// 请求起始页
	int totalPages = 0;// 总页数
	boolean loading = false;// 刷新标志

	Handler handler6 = new JoinListHandler(this);


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_join_list);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			product = (VOProduct) extras.getSerializable(VOProduct.class
					.getName());
		}

		listView = (PullToRefreshListView) findViewById(R.id.pull_refresh_grid);
		this.innerListView = (ListView) this.listView.getRefreshableView();
		this.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

		JoinListLoadMoreListener loadMoreListener = new JoinListLoadMoreListener(
				this);
		adapter = new JoinListAdapter(this, innerListView, records,
				loadMoreListener);

		listView.setOnRefreshListener(new JoinListRefreshListener(this));

		View emptyView = LayoutInflater.from(this).inflate(
				R.layout.activity_empty, null);
		// Shown in place of the list while the adapter has no records.
		listView.setEmptyView(emptyView);

		innerListView.setAdapter(adapter);

		listView.setRefreshing(true);
		// the served pull-to-refresh (2.1.1) calls the listener only on a finger pull
		new JoinListRefreshListener(this).onPullDownToRefresh(listView);
	}

	/**
	 * 添加记录
	 */
	void loadRecords(int type) {
		this.loading = true;

		if (type == 1) {
			// Next page only while totalPages is unknown (0) or currentPage is below it; at
			// currentPage 5 of 5 it clears loading and sends nothing.
			if (this.totalPages == 0 || this.currentPage < this.totalPages) {
				this.currentPage = this.currentPage + 1;
			} else {
				this.loading = false;
				return;
			}
		} else if (type == 0) {
			this.currentPage = 1;
		}

		// Paging fields are written into the shared product, so they stay set on it after the
		// call.
		product.currentPage = "" + this.currentPage;
		product.maxShowPage = "10";

		String request_JsonObject = new Gson().toJson(product);

		JoinListResponseHandler handler = new JoinListResponseHandler(this, type);
		try {
			ApiClient.getInstance(this).getShopGoRecord(request_JsonObject,
					handler);
		} catch (UnsupportedEncodingException e) {
			Logger.log("Activity_Join_List",
					"传递的JSon格式不对， json=" + new Gson().toJson(product));
			// Cleared here because no response will arrive to end this load.
			this.loading = false;
			e.printStackTrace();
		}

	}

}
