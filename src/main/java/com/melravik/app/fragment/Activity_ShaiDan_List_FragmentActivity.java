/*
 * Shows a paged, pull-to-refresh list of VOShaiDanRecord items in a fragment that the activity
 * hosts in android.R.id.content. The fragment builds its view once, registers two broadcast
 * receivers on the activity and starts a refresh. loadPage turns page and totalPage into a
 * Gson-built request for ApiClient.getShaidan, and the reply goes to
 * ShaiDanFragmentResponseHandler. Every listener, receiver and handler class here is constructed
 * with the fragment itself. While the list is empty, its empty view shows a loading, no-data or
 * network-error state.
 */
package com.melravik.app.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melravik.app.CommonFragment;
import com.melravik.app.CommonFragmentActivity;
import com.melravik.app.R;
import com.melravik.app.adapter.ShaiDanAdapter;
import com.melravik.app.model.VOShaiDanRecord;
import com.melravik.app.model.VOShanDanRequest;
import com.melravik.app.net.ApiClient;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.zhaisoft.lib.utils.Logger;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * 晒单标签页：所有商品的晒单，切到本标签（第 3 个）时刷新
 */
@SuppressLint("ValidFragment")
public class Activity_ShaiDan_List_FragmentActivity extends CommonFragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FragmentManager fm = getSupportFragmentManager();
		// The fragment is added only when the container holds none. After the activity is
		// re-created, the fragment manager restores the earlier fragment, and a second add would
		// stack another copy.
		if (fm.findFragmentById(android.R.id.content) == null) {
			fm.beginTransaction().add(android.R.id.content, new IndexFragment()).commit();
		}
	}

	public static class IndexFragment extends CommonFragment {
		List<VOShaiDanRecord> records = new ArrayList<VOShaiDanRecord>();
		ShaiDanAdapter adapter;
		Activity_ShaiDan_List.PullLayout pullLayout;
		View rootView, emptyLayout, progressBar;
		ImageView emptyIcon;
		TextView messageText, retryText;
		int page = 1, totalPage = 0;
		/**
		 * loading turns true at the start of every loadPage call; inside loadPage it is cleared
		 * only on the early return and on an encoding failure.
		 */
		boolean loading = false;
		Handler responseHandler = new ShaiDanFragmentHandler(this);
		BroadcastReceiver selectTabReceiver, reloadReceiver;

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			// rootView is kept, so initViews, with its receiver registrations and first refresh,
			// runs once per fragment instance. A kept view is detached from its old parent before
			// it is returned, because Android refuses to add a view that already has a parent.
			if (rootView == null) {
				rootView = inflater.inflate(R.layout.fragment_shaidan_list, container, false);
				initViews();
			} else if (rootView.getParent() != null) {
				((ViewGroup) rootView.getParent()).removeView(rootView);
			}
			return rootView;
		}

		private void initViews() {
			pullLayout = (Activity_ShaiDan_List.PullLayout) rootView.findViewById(R.id.pull_refresh_list);
			pullLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			ListView listView = pullLayout.getRefreshableView();
			adapter = new ShaiDanAdapter(getActivity(), listView, records, new ShaiDanFragmentLoadMoreListener(this));
			pullLayout.listen(new ShaiDanFragmentRefreshListener(this));
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new ShaiDanFragmentItemClickListener(this));
			// 列表为空时显示加载/无数据/网络错误的状态
			emptyLayout = rootView.findViewById(R.id.layout_empty);
			emptyLayout.setOnClickListener(new ShaiDanFragmentIdleClickListener(this));
			listView.setEmptyView(emptyLayout);
			emptyIcon = (ImageView) rootView.findViewById(R.id.image_empty);
			progressBar = rootView.findViewById(R.id.progressBar);
			messageText = (TextView) rootView.findViewById(R.id.textView_message);
			retryText = (TextView) rootView.findViewById(R.id.textView_retry);
			retryText.setOnClickListener(new ShaiDanFragmentClickListener(this));
			rootView.findViewById(R.id.title).setOnClickListener(new ShaiDanFragmentNoOpClickListener(this));
			selectTabReceiver = new ShaiDanFragmentTabReceiver(this);
			getActivity().registerReceiver(selectTabReceiver, new IntentFilter("com.melravik.broadcast.select_tab"));
			// 点赞、评论后重新加载
			reloadReceiver = new ShaiDanFragmentReloadReceiver(this);
			getActivity().registerReceiver(reloadReceiver, new IntentFilter("com.melravik.broadcast.dianzan_pinglun_refresh"));
			refreshList();
		}

		@Override
		public void onDestroy() {
			// Both receivers are registered together in initViews, so a non-null selectTabReceiver
			// means both are registered. If the view was never built, skipping here keeps
			// unregisterReceiver from throwing for receivers that were never registered.
			if (selectTabReceiver != null) {
				getActivity().unregisterReceiver(selectTabReceiver);
				getActivity().unregisterReceiver(reloadReceiver);
			}
			super.onDestroy();
		}

		final void refreshList() {
			pullLayout.startRefresh();
		}

		/**
		 * direction 1 加载下一页，0 从第一页重新加载
		 */
		final void loadPage(int direction) {
			loading = true;
			// Direction 1 asks for the page after page unless the known total has been reached.
			// With page 2 and totalPage 3 it requests page 3; with page 3 and totalPage 3 it
			// returns at once. Any other direction requests page 1.
			if (direction == 1) {
				// totalPage 0 means the count is not known yet
				if (totalPage != 0 && page >= totalPage) {
					loading = false;
					return;
				}
				page++;
			} else {
				page = 1;
			}
			VOShanDanRequest request = new VOShanDanRequest();
			request.currentPage = page + "";
			request.maxShowPage = "20";
			request.initModelNoUid(getActivity());
			// Gson writes the request's fields, including those inherited from VOBase, into the
			// JSON string passed to the client.
			String json = new Gson().toJson(request);
			try {
				ApiClient.getInstance(getActivity()).getShaidan(json, new ShaiDanFragmentResponseHandler(this, direction));
			} catch (UnsupportedEncodingException e) {
				// On this exception the load ends here: after logging, loading is cleared and the
				// pull indicator is stopped.
				Logger.log("Activity_ShaiDan_List_FragmentActivity", "传递的JSon格式不对， json=" + json);
				loading = false;
				pullLayout.stopRefresh();
				e.printStackTrace();
			}
		}

		// The three states change the empty view only while it shows, that is while the list is empty.
		final void showLoading() {
			if (emptyLayout.getVisibility() == View.VISIBLE) {
				emptyIcon.setBackgroundResource(R.drawable.icon_default);
				messageText.setText("正在加载...");
				progressBar.setVisibility(View.VISIBLE);
				retryText.setVisibility(View.GONE);
			}
		}

		final void showEmpty() {
			if (emptyLayout.getVisibility() == View.VISIBLE) {
				emptyIcon.setBackgroundResource(R.drawable.before_activity_icon);
				messageText.setText("暂无数据！");
				progressBar.setVisibility(View.GONE);
				retryText.setVisibility(View.GONE);
			}
		}

		final void showNetworkError() {
			if (emptyLayout.getVisibility() == View.VISIBLE) {
				emptyIcon.setBackgroundResource(R.drawable.before_activity_icon);
				messageText.setText("没有网络或服务器开小差了");
				progressBar.setVisibility(View.GONE);
				// Only this state shows retryText, whose clicks go to
				// ShaiDanFragmentClickListener; showEmpty and showLoading hide it.
				retryText.setVisibility(View.VISIBLE);
			}
		}
	}
}
