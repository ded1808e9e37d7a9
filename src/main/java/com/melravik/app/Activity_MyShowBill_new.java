/*
 * Lists the user's show-bill records in a pull-to-refresh list, filtered by a four-button bar: the
 * all, pending, review and approved buttons send type 0, 1, 2 and 3. One ShaiDanRecordGridAdapter
 * over recordList is bound once in onCreate. Each tab change goes through switchTab, which resets
 * paging, stores the index and calls loadData. loadData advances or resets currentPage, posts a
 * 20-row request carrying the type to getShaidanRecord, and passes the paging mode to
 * ShaiDanNewResponseCallback. onClick pairs each switchTab call with the matching button
 * backgrounds.
 */
package com.melravik.app;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.melravik.app.adapter.ShaiDanRecordGridAdapter;
import com.melravik.app.model.VOShaiDanRecord;
import com.melravik.app.net.ApiClient;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhaisoft.lib.utils.Logger;
import com.zhaisoft.lib.utils.Prefs;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class Activity_MyShowBill_new extends CommonActivity implements
		View.OnClickListener {

	List<VOShaiDanRecord> recordList = new ArrayList<VOShaiDanRecord>();
	PullToRefreshListView refreshListView;
	private ListView listView;
	ShaiDanRecordGridAdapter adapter;
	private Button btnAll, btnPending, btnReview, btnApproved;
	/**
	 * index is the current tab type, 0 to 3. totalPages 0 means the page count is unknown, so
	 * next-page loads are not refused.
	 */
	int currentPage = 1, index, totalPages = 0;
	boolean loading = false;
	TextView noDataText, haveDataText;
	private View footerView;
	Handler handler = new ShaiDanNewHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_show_bill_new);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		styleToolbarTitle(toolbar);
		getSupportActionBar().setTitle("我的晒单");
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// The intent's index picks which button starts highlighted and which type the first load
		// asks for; the default 0 is the all tab.
		index = getIntent().getIntExtra("index", 0);
		Logger.log("Activity_MyShowBill_new", "index=" + index);
		btnAll = (Button) findViewById(R.id.shaidan_all);
		btnAll.setOnClickListener(this);
		btnPending = (Button) findViewById(R.id.shaidan_daishai);
		btnPending.setOnClickListener(this);
		btnReview = (Button) findViewById(R.id.shaidan_shenhe);
		btnReview.setOnClickListener(this);
		btnApproved = (Button) findViewById(R.id.shaidan_ok);
		btnApproved.setOnClickListener(this);

		// The all button uses left drawables, approved uses right ones, and pending and review use
		// center ones, each in a selected and an unselected form.
		if (index == 0) {

			btnAll.setBackgroundResource(R.drawable.duobaorecord_btn_left);
			btnApproved
					.setBackgroundResource(R.drawable.duobaorecord_btn_right_unselect);
			btnPending
					.setBackgroundResource(R.drawable.lxc_btn_center_unselect);
			btnReview
					.setBackgroundResource(R.drawable.lxc_btn_center_unselect);

		} else if (index == 1) {
			btnAll.setBackgroundResource(R.drawable.duobaorecord_btn_left_unselect);
			btnApproved
					.setBackgroundResource(R.drawable.duobaorecord_btn_right_unselect);
			btnPending.setBackgroundResource(R.drawable.duobaorecord_btn_center);
			btnReview
					.setBackgroundResource(R.drawable.lxc_btn_center_unselect);
		} else if (index == 2) {
			btnAll.setBackgroundResource(R.drawable.duobaorecord_btn_left_unselect);
			btnApproved
					.setBackgroundResource(R.drawable.duobaorecord_btn_right_unselect);
			btnPending
					.setBackgroundResource(R.drawable.lxc_btn_center_unselect);
			btnReview.setBackgroundResource(R.drawable.duobaorecord_btn_center);
		} else if (index == 3) {
			btnAll.setBackgroundResource(R.drawable.duobaorecord_btn_left_unselect);
			btnApproved
					.setBackgroundResource(R.drawable.duobaorecord_btn_right);
			btnPending
					.setBackgroundResource(R.drawable.lxc_btn_center_unselect);
			btnReview
					.setBackgroundResource(R.drawable.lxc_btn_center_unselect);
		}

		refreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_grid);
		listView = refreshListView.getRefreshableView();
		refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

		footerView = LayoutInflater.from(this).inflate(R.layout.tab1_footview, null);
		noDataText = (TextView) footerView.findViewById(R.id.noData);
		haveDataText = (TextView) footerView.findViewById(R.id.haveData);

		// The footer is added as not selectable, so it takes no item clicks.
		listView.addFooterView(footerView, null, false);

		ShaiDanNewItemCallback callback = new ShaiDanNewItemCallback(this);
		// Built once: tab switches reuse this adapter and recordList rather than creating new
		// ones.
		adapter = new ShaiDanRecordGridAdapter(this, listView, recordList, callback);
		View emptyView = LayoutInflater.from(this).inflate(R.layout.activity_empty, null);
		refreshListView.setEmptyView(emptyView);
		listView.setOnItemClickListener(new ShaiDanNewItemClickListener(this));
		refreshListView.setOnRefreshListener(new ShaiDanNewRefreshListener(this));
		listView.setOnScrollListener(new ShaiDanNewScrollListener(this));
		listView.setAdapter(adapter);
		// Shows the refresh header while the first request is in flight.
		refreshListView.setRefreshing(true);
		// The served pull-to-refresh tells the listener only of a finger pull, so the first load is asked for here.
		loadData(0, index);

	};

    // mode 1 loads the next page, mode 0 reloads from the first page
    void loadData(int mode, int type) {

     loading = true;
     if (mode == 1) {
    	 // Example: with totalPages 4, currentPage 4 refuses the call and clears loading, while
    	 // currentPage 2 moves to 3.
    	 if (totalPages == 0 || currentPage < totalPages) {
    		 currentPage++;
    	 } else {
            loading = false;
            return;
    	 }
     } else if (mode == 0) {
    	 currentPage = 1;
     }
     // The uid is read from Prefs afresh for every request.
     String uid = Prefs.getString(this, "user.uid");
     showLoadingDialog("正在加载数据...");
     VOShaiDanRecord item = new VOShaiDanRecord();
     item.uid = uid;
     item.currentPage = "" + currentPage;
     item.maxShowPage = "20";
     // The type carries the tab index, so the request follows the selected button.
     item.type = "" + type;
     item.initModelUid(this);
     try {
    	 String request_JsonObject = new Gson().toJson(item);

    	 Logger.log("Activity_MyShowBill_new", "request=" + request_JsonObject.toString());
    	 // The mode goes with the callback, so it is at hand when the response arrives.
    	 ApiClient.getInstance(this).getShaidanRecord(request_JsonObject,
    			 new ShaiDanNewResponseCallback(this, mode));
     } catch (UnsupportedEncodingException e) {
    	 e.printStackTrace();
    	 loading = false;
    	 dismissLoadingDialog();
     }
    }

    private void switchTab(int index) {
   	 // totalPages is reset so the last tab's page count cannot refuse next pages here. Example: an
   	 // old totalPages of 1 would refuse page 2 of the new tab for as long as it stayed 1.
   	 currentPage = 1;
   	 totalPages = 0;
   	 // Keeps the field in step with the tab being loaded.
   	 this.index = index;
   	 loadData(0, index);
    }

	@Override
	public void onClick(View v) {
		// Lets CommonActivity handle the click before the tab buttons are checked.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.shaidan_daishai:
			switchTab(1);
			btnAll.setBackgroundResource(R.drawable.duobaorecord_btn_left_unselect);
			btnApproved.setBackgroundResource(R.drawable.duobaorecord_btn_right_unselect);
			btnPending.setBackgroundResource(R.drawable.duobaorecord_btn_center);
			btnReview.setBackgroundResource(R.drawable.lxc_btn_center_unselect);
			break;
		case R.id.shaidan_shenhe:
			switchTab(2);
			btnAll.setBackgroundResource(R.drawable.duobaorecord_btn_left_unselect);
			btnApproved.setBackgroundResource(R.drawable.duobaorecord_btn_right_unselect);
			btnPending.setBackgroundResource(R.drawable.lxc_btn_center_unselect);
			btnReview.setBackgroundResource(R.drawable.duobaorecord_btn_center);
			break;
		case R.id.shaidan_ok:
			switchTab(3);
			btnAll.setBackgroundResource(R.drawable.duobaorecord_btn_left_unselect);
			btnApproved.setBackgroundResource(R.drawable.duobaorecord_btn_right);
			btnPending.setBackgroundResource(R.drawable.lxc_btn_center_unselect);
			btnReview.setBackgroundResource(R.drawable.lxc_btn_center_unselect);
			break;
		case R.id.shaidan_all:
			switchTab(0);
			btnAll.setBackgroundResource(R.drawable.duobaorecord_btn_left);
			btnApproved.setBackgroundResource(R.drawable.duobaorecord_btn_right_unselect);
			btnPending.setBackgroundResource(R.drawable.lxc_btn_center_unselect);
			btnReview.setBackgroundResource(R.drawable.lxc_btn_center_unselect);
			break;
		}
	}

}
