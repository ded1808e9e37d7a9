/*
 * Lists every product's show-bill records in a pull-to-refresh list. The first load comes from
 * refreshList at the end of onCreate. Pages are fetched by loadPage, which moves the page counter
 * and sends a JSON request with maxShowPage 20 through ApiClient. It then hands the reply to a
 * handler that knows the direction. The page counters and the loading flag are activity fields,
 * shared with the listener, receiver and handler classes that are built with this activity.
 */
package com.melravik.app.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ListView;

import com.melravik.app.CommonActivity;
import com.melravik.app.R;
import com.melravik.app.adapter.ShaiDanAdapter;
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

/**
 * 晒单分享：所有商品的晒单，下拉刷新，滑到底加载下一页
 */
public class Activity_ShaiDan_List extends CommonActivity {

	/**
	 * The show-bill pull-to-refresh list. startRefresh shows the header and runs the pull-down
	 * listener, as a pull would; stopRefresh ends the refresh.
	 */
	public static class PullLayout extends PullToRefreshListView {
		private OnRefreshListener2<ListView> refreshListener;

		public PullLayout(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		/**
		 * listen must run before startRefresh, which calls the stored listener directly.
		 */
		public final void listen(OnRefreshListener2<ListView> listener) {
			refreshListener = listener;
			setOnRefreshListener(listener);
		}

		public void startRefresh() {
			setRefreshing(true);
			refreshListener.onPullDownToRefresh(this);
		}

		public void stopRefresh() {
			onRefreshComplete();
		}
	}

	// records and items are the one list the adapter shows
	List<VOShaiDanRecord> items = new ArrayList<VOShaiDanRecord>();
	final List<VOShaiDanRecord> records = items;
	ShaiDanAdapter adapter;
	PullLayout pullLayout;
	int page = 1, totalPage = 0;
	boolean loading = false;
	Handler responseHandler = new ShaiDanHandler(this);
	BroadcastReceiver selectTabReceiver, reloadReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shaidan_list);
		initToolbar("晒单分享");
		pullLayout = (PullLayout) findViewById(R.id.pull_refresh_list);
		// Only the pull from the top is enabled, so the list has no pull-up gesture.
		pullLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		ListView listView = pullLayout.getRefreshableView();
		adapter = new ShaiDanAdapter(this, listView, items, new ShaiDanListLoadMoreListener(this));
		// This must come before refreshList below, since its startRefresh calls the listener set
		// here.
		pullLayout.listen(new ShaiDanListRefreshListener(this));
		initEmptyView(listView);
		retryText.setOnClickListener(new ShaiDanListClickListener(this));
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ShaiDanListItemClickListener(this));
		selectTabReceiver = new ShaiDanListTabReceiver(this);
		registerReceiver(selectTabReceiver, new IntentFilter("com.melravik.broadcast.select_tab"));
		// 点赞、评论后重新加载
		reloadReceiver = new ShaiDanListReloadReceiver(this);
		registerReceiver(reloadReceiver, new IntentFilter("com.melravik.broadcast.dianzan_pinglun_refresh"));
		refreshList();
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(selectTabReceiver);
		unregisterReceiver(reloadReceiver);
		super.onDestroy();
	}

	final void refreshList() {
		pullLayout.startRefresh();
	}

	/**
	 * direction 1 加载下一页，0 从第一页重新加载
	 */
	final void loadPage(int direction) {
		// The flag is cleared in this method only on the two early exits; otherwise it stays set
		// after the method returns.
		loading = true;
		if (direction == 1) {
			// totalPage 0 means the count is not known yet
			if (totalPage != 0 && page >= totalPage) {
				loading = false;
				return;
			}
			page++;
		} else {
			// Any direction other than 1 restarts from page 1.
			page = 1;
		}
		VOShanDanRequest request = new VOShanDanRequest();
		request.currentPage = page + "";
		request.maxShowPage = "20";
		request.initModelNoUid(this);
		String json = new Gson().toJson(request);
		try {
			// The reply handler is given the same direction that set page above.
			ApiClient.getInstance(this).getShaidan(json, new ShaiDanListResponseHandler(this, direction));
		} catch (UnsupportedEncodingException e) {
			Logger.log("Activity_ShaiDan_List", "传递的JSon格式不对， json=" + json);
			loading = false;
			pullLayout.stopRefresh();
			e.printStackTrace();
		}
	}
}
