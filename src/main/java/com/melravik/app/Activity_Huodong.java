/*
 * Shows a paged, pull-to-refresh list of event entries backed by huodongList. The adapter, the
 * refresh, load-more and item-click listeners each get this activity, and requests go through
 * loadHuodong, which asks for 20 items per page and builds its response handler with the request
 * type. currentPage, totalPages and loading hold the paging state those pieces share.
 */
package com.melravik.app;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import com.melravik.app.adapter.HuodongAdapter;
import com.melravik.app.model.VOHuodong;
import com.melravik.app.net.ApiClient;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhaisoft.lib.utils.Logger;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/// 活动专区
public class Activity_Huodong extends CommonActivity {

	private final String logTag = "";

	PullToRefreshListView listView;
	private ListView innerListView;
	HuodongAdapter adapter;
	List<VOHuodong> huodongList = new ArrayList<VOHuodong>();

	int currentPage = 1;// 请求起始页
	int totalPages = 0;// 总页数
	boolean loading = false;// 刷新标志

	Handler handler5 = new HuodongHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_huodong);
		
		this.listView = (PullToRefreshListView) findViewById(R.id.pull_refresh_grid_huodong);
		this.innerListView = (ListView) this.listView.getRefreshableView();
		this.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

		innerListView.setDividerHeight(10);
		innerListView.setDivider(new ColorDrawable(0x666666));

		HuodongLoadMoreListener loadMoreListener = new HuodongLoadMoreListener(this);
		adapter = new HuodongAdapter(this, innerListView, huodongList, loadMoreListener);

		listView.setOnRefreshListener(new HuodongRefreshListener(this));

		listView.setOnItemClickListener(new HuodongItemClickListener(this));

		innerListView.setAdapter(adapter);
		// Shows the refreshing header at start; the first load itself comes from the direct
		// listener call below.
		listView.setRefreshing(true);
		// the served pull-to-refresh (2.1.1) calls the listener only on a finger pull
		new HuodongRefreshListener(this).onPullDownToRefresh(listView);
	}

	/**
	 * type 为 1 时加载下一页，为 0 时从第一页重新加载
	 */
	void loadHuodong(int type) {
		// Set first; the early return and the encoding failure below clear it, otherwise it stays
		// set after this method returns.
		this.loading = true;
		if (type == 1) {
			// totalPages 0 means no page count is stored yet, so the next page is requested; with
			// currentPage 3 and totalPages 3 it returns without a request.
			if (this.totalPages == 0 || this.currentPage < this.totalPages) {
				this.currentPage = this.currentPage + 1;
			} else {
				this.loading = false;
				return;
			}
		} else if (type == 0) {
			// A reload starts at page 1; a type other than 0 or 1 requests currentPage unchanged.
			this.currentPage = 1;
		}

		VOHuodong vo = new VOHuodong();
		vo.initModelNoUid(this);
		vo.currentPage = "" + this.currentPage;
		vo.maxShowPage = "20";

		String request_JsonObject = new Gson().toJson(vo);

		HuodongListResponseHandler handler = new HuodongListResponseHandler(
				this, type);
		try {
			ApiClient.getInstance(this).getHuodongZhuanqu(request_JsonObject,
					handler);
		} catch (UnsupportedEncodingException e) {
			Logger.log(logTag, "传递的JSon格式不对， json=" + new Gson().toJson(vo));
			this.loading = false;
			e.printStackTrace();
		}
	}
}
