/*
 * Shows the signed-in user's account records in a pull-to-refresh list, with two tabs chosen by
 * the type sent to the server: 1 for top-ups and -1 for spending. onCreate loads the totals
 * through getMemberInfoById and the first page of records through getMemberAccountDetail. Both
 * requests carry the uid from preferences and hand their results to response handlers built with
 * this activity. Tab clicks and pull-to-refresh both call loadRecords. loadRecords shares
 * currentPage, maxPage, type and requesting with those handlers.
 */
package com.melravik.app;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melravik.app.adapter.OrderListAdapter;
import com.melravik.app.model.VOAccountDetail;
import com.melravik.app.model.VOUser;
import com.melravik.app.net.ApiClient;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhaisoft.lib.utils.Logger;
import com.zhaisoft.lib.utils.Prefs;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class Activity_AccountDetail extends CommonActivity implements
		View.OnClickListener {

	private Button chongzhiButton;
	private Button xiaofeiButton;

	private LinearLayout chongzhiTab;
	private LinearLayout xiaofeiTab;
	private TextView channelText;
	private TextView numberText;
	private TextView timeLabel;
	/**
	 * The log tag is the same string on every debug line written by this screen.
	 */
	private final String logTag = "Activity_Tab4_MyShowBill";
	PullToRefreshListView refreshList;
	ListView listView;
	OrderListAdapter.ItemListener listener;
	OrderListAdapter adapter;

	/**
	 * This list is passed to OrderListAdapter, so the records the adapter shows are whatever is in
	 * it.
	 */
	List<VOAccountDetail> records = new ArrayList<VOAccountDetail>();
	TextView totalText;
	
	String lastQuery;

	String lastType;

	/**
	 * Paging starts at page 1, and a maxPage of 0 means no page limit is known yet, so loadRecords
	 * keeps allowing another page.
	 */
	int currentPage = 1;
	int maxPage = 0;
	private View chongzhiItemView;
	private View xiaofeiItemView;
	/**
	 * The tab in use, 1 or -1; the refresh listener reads it so that a pull reloads the same tab.
	 */
	int type = 1;

	VOUser user = new VOUser();

	/**
	 * Set to true when loadRecords starts; reset to false on the early return and when encoding
	 * fails.
	 */
	boolean requesting = false;

	Handler handler = new AccountDetailHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity__account_detail);
		this.chongzhiButton = (Button) this
				.findViewById(R.id.button_chongzhi);
		chongzhiButton.setOnClickListener(this);
		this.xiaofeiButton = (Button) this
				.findViewById(R.id.button_xiaofei);
		xiaofeiButton.setOnClickListener(this);

		this.chongzhiTab = (LinearLayout) this
				.findViewById(R.id.linearLayout1);
		this.xiaofeiTab = (LinearLayout) this
				.findViewById(R.id.linearLayout2);

		totalText = (TextView) findViewById(R.id.textview_money);
		this.timeLabel = (TextView) this
				.findViewById(R.id.textview_chongzhi_time);
		this.channelText = (TextView) this
				.findViewById(R.id.textview_chongzhi_qudao);
		this.numberText = (TextView) this
				.findViewById(R.id.textview_chongzhi_number);
		this.loadTotals();

		totalText
				.setText(Html
						.fromHtml("总充值数量："
								+ "<font color = '#ff0000'>"
								+ user.totalChongzhi + "夺宝币</font>"));

		refreshList = (PullToRefreshListView) this
				.findViewById(R.id.pull_refresh_grid);
		listView = refreshList.getRefreshableView();
		refreshList.setMode(Mode.PULL_FROM_START);

		listener = new ItemListener(this);
		adapter = new OrderListAdapter(this, listView, records, listener);
		listView.setAdapter(adapter);

		refreshList
				.setOnRefreshListener(new OnRefreshListener<ListView>() {

					@Override
					public void onRefresh(
							PullToRefreshBase<ListView> refreshView) {
						Logger.debug(logTag, "onRefreshStarted");
						// loadRecords with direction 0 also sets currentPage to 1, so this reset
						// is repeated there.
						currentPage = 1;
						loadRecords(0, type);

					}
				});

		View emptyView = LayoutInflater.from(this).inflate(
				R.layout.activity_empty, null);
		refreshList.setEmptyView(emptyView);
		chongzhiItemView = LayoutInflater.from(this).inflate(
				R.layout.chongzhi_item, null);
		xiaofeiItemView = LayoutInflater.from(this).inflate(
				R.layout.xiaofei_item, null);
		// Shows the refresh indicator before the first load below starts.
		refreshList.setRefreshing(true);
		// the served pull-to-refresh (2.1.1) calls the listener only on a finger pull
		loadRecords(0, 1);
	}

	/**
	 * Clears paging, with maxPage 0 meaning no limit, and stores the tab type before reloading
	 * page 1, so a later pull or next page uses the new tab.
	 */
	private void showType(int type) {
		currentPage = 1;
		maxPage = 0;
		this.type = type;
		this.loadRecords(0, type);

	}

	public void loadTotals() {
		String uid = Prefs.getString(this, "user.uid");

		// This local VOUser is used only to build the request and is separate from the user field
		// read by the totals text.
		final VOUser user = new VOUser();
		user.uid = uid;

		user.initModelUid(this);

		Gson gson = new Gson();
		String json = gson.toJson(user);
		Logger.debug(logTag, "request_JsonObject=" + json);
		try {
			ApiClient.getInstance(this).getMemberInfoById(json,
					new AccountDetailResponseHandler(Activity_AccountDetail.this));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

	}

	// direction: 0 reloads from the first page, 1 loads the next page
	void loadRecords(final int direction, final int type) {
		requesting = true;
		if (direction == 1) {
			// Example: with maxPage 0 or currentPage 2 of 3, the page goes up to 3; at currentPage
			// 3 of 3 nothing is requested and requesting goes back to false.
			if (maxPage == 0 || currentPage < maxPage) {
				currentPage++;
			} else {
				this.requesting = false;
				return;
			}
		} else if (direction == 0) {
			currentPage = 1;
		}
		VOUser user = new VOUser();
		
		user.uid = Prefs.getString(this, "user.uid");
		user.pay = "账户";
		// Page number and page size (20 rows) are sent as strings inside the JSON body.
		user.currentPage = "" + currentPage;
		user.maxShowPage = "20";
		user.type = ""+type;
		user.initModelUid(context);

		Gson gson = new Gson();
		String json = gson.toJson(user);
		try {
			// type and direction go to the handler so it can match the response to the tab and
			// paging step that asked for it.
			ApiClient.getInstance(this).getMemberAccountDetail(json,
					new AccountRecordsResponseHandler(this, type, direction));
		} catch (UnsupportedEncodingException e) {
			requesting = false;
			Logger.debug(logTag,
					"传递的JSon格式不对， json=" + new Gson().toJson(user));

			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		// The base class gets the click first; only the two tab buttons are handled here.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.button_chongzhi:
			this.timeLabel.setText("充值时间");
			this.channelText.setVisibility(View.VISIBLE);
			this.numberText.setText("充值数量");
			// Switching tabs reloads from page 1 before the header text and colours are updated.
			this.showType(1);

			totalText
					.setText(Html
									.fromHtml("总充值数量:&nbsp;<font color = '#ff0000'>"
											+ user.totalChongzhi
											+ "&nbsp;夺宝币</font>"));
			// The chosen tab gets yellow text and a yellow strip, and the other tab goes grey.
			chongzhiButton.setTextColor(Color.parseColor("#ffd400"));
			xiaofeiButton.setTextColor(Color.parseColor("#666666"));
			chongzhiTab.setBackgroundColor(Color.parseColor("#ffd400"));
			xiaofeiTab.setBackgroundColor(Color.parseColor("#F1F1F0"));
			break;
		case R.id.button_xiaofei:
			this.timeLabel.setText("消费时间");
			this.channelText.setVisibility(View.GONE);
			this.numberText.setText("消费数量");
			this.showType(-1);
			totalText
					.setText(Html
									.fromHtml("总消费数量:&nbsp;<font color = '#ff0000'>"
											+ user.totalXiaofei
											+ "&nbsp;夺宝币</font>"));
			chongzhiButton.setTextColor(Color.parseColor("#666666"));
			xiaofeiButton.setTextColor(Color.parseColor("#ffd400"));
			chongzhiTab.setBackgroundColor(Color.parseColor("#F1F1F0"));
			xiaofeiTab.setBackgroundColor(Color.parseColor("#ffd400"));
			break;
		default:
			break;
		}
	}
}
