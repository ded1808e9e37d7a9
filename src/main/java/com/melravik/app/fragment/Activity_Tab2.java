/*
 * Shows VOProduct items in a pull-to-refresh grid inside a fragment that the activity hosts in
 * android.R.id.content. onTabSelected sets the Activity_Tab title bar and, unless loading is true,
 * calls startRefresh, which resets paging before requestList sends a Gson-built request to
 * ApiClient.getNewestJiexiao with Tab2JsonResponseHandler. processProducts orders products by
 * their remaining seconds. When remainingTime is positive, onDataRefreshed moves it into
 * refreshDelay and posts Tab2DelayedLoadRunnable. scheduleRefresh keeps at most one delayed
 * message per what code on refreshHandler.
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

import com.melravik.app.Activity_Tab;
import com.melravik.app.CommonFragment;
import com.melravik.app.CommonFragmentActivity;
import com.melravik.app.R;
import com.melravik.app.adapter.RevealGridAdapter;
import com.melravik.app.model.VOBase;
import com.melravik.app.model.VOProduct;
import com.melravik.app.net.ApiClient;
import com.melravik.app.widget.GridViewWithHeaderAndFooter;
import com.melravik.app.widget.PullToRefreshGridView;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.zhaisoft.lib.utils.Logger;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 揭晓页（主界面第 2 个标签）：最新揭晓和即将揭晓的商品，倒计时最短的一个到点后自动刷新
 */
@SuppressLint("ValidFragment")
public class Activity_Tab2 extends CommonFragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FragmentManager fm = getSupportFragmentManager();
		if (fm.findFragmentById(android.R.id.content) == null) {
			fm.beginTransaction().add(android.R.id.content, new IndexFragment()).commit();
		}
	}

	/**
	 * 最短的剩余秒数
	 */
	static int pickRemainingTime(List<Integer> times) {
		// Collections.min returns the smallest value, so [120, 45, 300] gives 45. An empty list
		// makes it throw NoSuchElementException.
		return Collections.min(times);
	}

	public static class IndexFragment extends CommonFragment {
		List<VOProduct> productList = new ArrayList<VOProduct>();
		RevealGridAdapter adapter;
		PullToRefreshGridView pullRefreshGrid;
		View rootView, noDataView;
		BroadcastReceiver selectTabReceiver;
		int pageIndex = 1, totalPage = 0;
		// 列表里最早揭晓的剩余秒数，和据此安排的自动刷新延时（秒）
		int remainingTime = 0, refreshDelay = 0;
		boolean loading = false;
		Handler dataHandler = new Tab2UiHandler(this);
		/**
		 * The field names differ from the class names: scheduleRefresh posts to refreshHandler,
		 * which is a Tab2MessageForwardHandler, while messageHandler holds the Tab2RefreshHandler.
		 */
		Handler messageHandler = new Tab2RefreshHandler(this);
		Handler refreshHandler = new Tab2MessageForwardHandler(this);

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			// The view is built once and reused, like the other tabs.
			if (rootView == null) {
				rootView = inflater.inflate(R.layout.tab_jiexiao, container, false);
				initViews();
			} else if (rootView.getParent() != null) {
				((ViewGroup) rootView.getParent()).removeView(rootView);
			}
			return rootView;
		}

		private void initViews() {
			pullRefreshGrid = (PullToRefreshGridView) rootView.findViewById(R.id.pull_refresh_grid);
			pullRefreshGrid.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			GridViewWithHeaderAndFooter gridView = pullRefreshGrid.getRefreshableView();
			adapter = new RevealGridAdapter(getActivity(), gridView, productList, new Tab2AutoLoadCallback(this));
			gridView.setAdapter(adapter);
			gridView.setOnScrollListener(new Tab2ScrollListener(this));
			pullRefreshGrid.setOnRefreshListener(new Tab2RefreshListener(this));
			pullRefreshGrid.setOnItemClickListener(new Tab2ItemClickListener(this));
			noDataView = rootView.findViewById(R.id.layout_nodata);
			noDataView.setOnClickListener(new Tab2PlaceholderClickListener(this));
			rootView.findViewById(R.id.button_retry).setOnClickListener(new Tab2RetryClickListener(this));
			selectTabReceiver = new Tab2TabSwitchReceiver(this);
			getActivity().registerReceiver(selectTabReceiver, new IntentFilter("com.melravik.broadcast.select_tab"));
		}

		@Override
		public void onDestroy() {
			// Only initViews registers this receiver, so null here means the view was never built,
			// and unregistering would throw.
			if (selectTabReceiver != null) {
				getActivity().unregisterReceiver(selectTabReceiver);
			}
			// Drops pending messages with what 1000 so none reaches the fragment after it is
			// destroyed; messages under other what codes are not removed here.
			refreshHandler.removeMessages(1000);
			super.onDestroy();
		}

		/**
		 * 切到本标签时设置主界面标题栏并刷新
		 */
		final void onTabSelected() {
			((Activity_Tab) getActivity()).setSearchViewHidden(false);
			((Activity_Tab) getActivity()).setSettingMenuVisible(false);
			((Activity_Tab) getActivity()).setTitleOrLogo(false, "最新揭晓");
			// While loading is true the refresh is skipped, so selecting the tab again does not
			// send a second request.
			if (!loading) {
				startRefresh();
			}
		}

		final void startRefresh() {
			resetPaging();
			requestList(0);
		}

		final void resetPaging() {
			pageIndex = 1;
			// totalPage returns to 0 so the next requestList(1) does not stop against the previous
			// list's total.
			totalPage = 0;
		}

		/**
		 * what 0 重新加载第一页，1 加载下一页
		 */
		final void requestList(int what) {
			loading = true;
			// what 0 leaves pageIndex as it is, which is why startRefresh calls resetPaging first.
			// what 1 with pageIndex 2 and totalPage 5 requests page 3; with pageIndex 5 it returns
			// with loading cleared.
			if (what == 1) {
				// totalPage 0 means the count is not known yet
				if (totalPage != 0 && pageIndex >= totalPage) {
					loading = false;
					return;
				}
				pageIndex++;
			}
			VOBase param = new VOBase();
			param.currentPage = pageIndex + "";
			param.maxShowPage = "20";
			param.initModelNoUid(getActivity());
			String json = new Gson().toJson(param);
			try {
				ApiClient.getInstance(getActivity()).getNewestJiexiao(json, new Tab2JsonResponseHandler(this, what));
			} catch (UnsupportedEncodingException e) {
				Logger.info("Activity_Tab2", "传递的JSon格式不对， json=" + json);
				// On this exception the load ends here: loading is cleared and onRefreshComplete
				// closes the pull indicator.
				loading = false;
				pullRefreshGrid.onRefreshComplete();
				e.printStackTrace();
			}
		}

		/**
		 * 还在倒计时的排在前面，揭晓早的在先；已揭晓的保持服务端的顺序
		 */
		final List<VOProduct> processProducts(List<VOProduct> products) {
			// The list is sorted in place and the same object is returned. Collections.sort is
			// stable, so products that secondsLeft maps to Double.MAX_VALUE keep their given
			// order. For example, shengyu_time values 30, 0, 5, 0.5 sort to 5, 30, 0, 0.5.
			Collections.sort(products, new Comparator<VOProduct>() {
				@Override
				public int compare(VOProduct a, VOProduct b) {
					return Double.compare(secondsLeft(a), secondsLeft(b));
				}
			});
			return products;
		}

		private static double secondsLeft(VOProduct product) {
			double seconds = Double.parseDouble(product.shengyu_time);
			// Values under 1, including zero and negatives, map to Double.MAX_VALUE and so sort
			// after every counting product. A shengyu_time that is not a number makes parseDouble
			// throw out of the sort.
			return seconds >= 1 ? seconds : Double.MAX_VALUE;
		}

		/**
		 * 第一页换新后：没有数据时显示提示；有商品在倒计时则安排到点刷新
		 */
		final void onDataRefreshed() {
			noDataView.setVisibility(productList.isEmpty() ? View.VISIBLE : View.GONE);
			// remainingTime is zeroed once it is copied, so a later call with no new value posts
			// no second runnable.
			if (remainingTime > 0) {
				refreshDelay = remainingTime;
				remainingTime = 0;
				dataHandler.post(new Tab2DelayedLoadRunnable(this));
			}
		}

		/**
		 * 到点后由 messageHandler（Tab2RefreshHandler）收到 what 并刷新
		 */
		final void scheduleRefresh(int seconds, int what) {
			refreshHandler.removeMessages(what);
			// removeMessages first replaces any earlier pending message with the same what. The
			// 1000L factor makes the product a long: 90 seconds gives 90000 ms, and counts above
			// 2147483 seconds cannot overflow int arithmetic.
			refreshHandler.sendEmptyMessageDelayed(what, seconds * 1000L);
		}

		final void onNoData() {
			// noDataView is shown only when productList is empty, so a failed load does not cover
			// items already listed.
			if (productList.isEmpty()) {
				noDataView.setVisibility(View.VISIBLE);
			}
		}

		final void onLoadFailed() {
			showMessage("加载失败，请检查网络");
			onNoData();
		}

		final void showMessage(String message) {
			showToast(message);
		}
	}
}
