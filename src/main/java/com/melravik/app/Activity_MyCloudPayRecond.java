/*
 * Shows the user's purchase records in a pull-to-refresh list with three filter tabs, fetched 20
 * at a time. The starting tab comes from the intent's "index" extra. A tab click resets paging and
 * reloads through selectType, while pull-down and load-more go through listener objects that are
 * given this activity. loadData shows a loading dialog, posts a Gson-serialised VOUser to
 * ApiClient and passes on a handler told whether the load was a reload. A broadcast receiver is
 * registered in onCreate and unregistered in onDestroy.
 */
package com.melravik.app;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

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

public class Activity_MyCloudPayRecond extends CommonActivity implements View.OnClickListener {
	protected final String tag = "Activity_MyCloudPayRecond";
	com.melravik.app.adapter.ProductListAdapter2 adapter;
	PullToRefreshListView pullRefreshListView;
	private ListView listView;
	VOProduct product = new VOProduct();
	private String uid = "";
	List<VOProduct> products = new ArrayList<VOProduct>();
	int page = 1;
	int pageCount = 0;
	int selectedType = 0;// 0 all, 1 in progress, 2 revealed
	/**
	 * Tab chosen by the caller; a value other than 0, 1 or 2 is still stored in selectedType but
	 * leaves every tab background at its layout default.
	 */
	int initialIndex = 0;
	boolean loading = false;
	Handler handler12 = new MyCloudPayRecordMessageHandler(this);
	/**
	 * Registered at the end of onCreate and unregistered in onDestroy; these two calls must stay
	 * paired, because unregisterReceiver throws for a receiver that is not registered.
	 */
	BroadcastReceiver payOkReceiver;
	private Button allButton;
	private Button inProgressButton;
	private Button overButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity__my_cloud_pay_recond);
		initToolbar("夺宝记录");
		// Without an intent the screen opens on tab 0.
		if (getIntent() != null) {
			initialIndex = getIntent().getIntExtra("index", 0);
		}

		// Read once here and given to the adapter twice; loadData reads the uid again from Prefs
		// on each call.
		uid = Prefs.getString(this, "user.uid");

		allButton = (Button) findViewById(R.id.button_all);
		allButton.setVisibility(View.VISIBLE);
		allButton.setOnClickListener(this);

		inProgressButton = (Button) findViewById(R.id.button_inprogress);
		inProgressButton.setOnClickListener(this);
		inProgressButton.setText("进行中");

		overButton = (Button) findViewById(R.id.button_over);
		overButton.setOnClickListener(this);
		overButton.setText("已揭晓");

		pullRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_grid);
		listView = pullRefreshListView.getRefreshableView();
		pullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		MyCloudPayRecordLoadMoreListener loadMoreListener = new MyCloudPayRecordLoadMoreListener(this);
		this.adapter = new com.melravik.app.adapter.ProductListAdapter2(this, listView, products, loadMoreListener,
				uid, uid);
		pullRefreshListView.setOnRefreshListener(new MyCloudPayRecordRefreshListener(this));
		View empty = LayoutInflater.from(this).inflate(R.layout.activity_empty, null);
		// The pull-to-refresh list shows this inflated view when the adapter has no rows.
		pullRefreshListView.setEmptyView(empty);
		listView.setOnItemClickListener(new MyCloudPayRecordItemClickListener(this));

		listView.setAdapter(this.adapter);
		// The tab is stored before the first load is started below.
		selectedType = initialIndex;
		if (initialIndex == 0) {
			allButton.setBackgroundResource(R.drawable.duobaorecord_btn_left);
			inProgressButton.setBackgroundResource(R.drawable.lxc_btn_center_unselect);
			overButton.setBackgroundResource(R.drawable.duobaorecord_btn_right_unselect);
		}else if (initialIndex == 1) {
			allButton.setBackgroundResource(R.drawable.duobaorecord_btn_left_unselect);
			inProgressButton.setBackgroundResource(R.drawable.duobaorecord_btn_center);
			overButton.setBackgroundResource(R.drawable.duobaorecord_btn_right_unselect);
		} else if( initialIndex ==2)
		{
			allButton.setBackgroundResource(R.drawable.duobaorecord_btn_left_unselect);
			inProgressButton.setBackgroundResource(R.drawable.lxc_btn_center_unselect);
			overButton.setBackgroundResource(R.drawable.duobaorecord_btn_right);	
		}
		pullRefreshListView.setRefreshing(true);
		// the served pull-to-refresh (2.1.1) calls the listener only on a finger pull
		new MyCloudPayRecordRefreshListener(this).onPullDownToRefresh(pullRefreshListView);
		payOkReceiver = new MyCloudPayRecordReceiver(this);
		// Listens for the pay-ok broadcast action; the receiver is built with this activity.
		registerReceiver(payOkReceiver, new IntentFilter("com.melravik.broadcast.prodcut_payOk"));
	}

	@Override
	protected void onDestroy() {
		// Unregistered before super.onDestroy, so no broadcast reaches the receiver after the
		// activity is gone.
		unregisterReceiver(payOkReceiver);
		super.onDestroy();
	}

	/**
	 * Resets paging, so switching tabs always starts again at page 1 with an unknown page count.
	 * For example, after reading 4 of 6 pages on tab 0, tapping tab 2 asks for page 1 of type 2.
	 */
	private void selectType(int type) {
		page = 1;
		pageCount = 0;
		selectedType = type;
		loadData(0, type);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// The tab ids map to types 0, 1 and 2, the same values the intent's index can give.
		case R.id.button_all:
			selectType(0);
			allButton.setBackgroundResource(R.drawable.duobaorecord_btn_left);
			inProgressButton.setBackgroundResource(R.drawable.lxc_btn_center_unselect);
			overButton.setBackgroundResource(R.drawable.duobaorecord_btn_right_unselect);
			break;
		case R.id.button_inprogress:
			selectType(1);
			allButton.setBackgroundResource(R.drawable.duobaorecord_btn_left_unselect);
			inProgressButton.setBackgroundResource(R.drawable.duobaorecord_btn_center);
			overButton.setBackgroundResource(R.drawable.duobaorecord_btn_right_unselect);
			break;
		case R.id.button_over:
			selectType(2);
			allButton.setBackgroundResource(R.drawable.duobaorecord_btn_left_unselect);
			inProgressButton.setBackgroundResource(R.drawable.lxc_btn_center_unselect);
			overButton.setBackgroundResource(R.drawable.duobaorecord_btn_right);
			break;
		default:
			break;
		}
	}

	// startOrBottom: 1 loads the next page, 0 reloads from the first page
	void loadData(int startOrBottom, int style) {
		loading = true;
		if (startOrBottom == 1) {
			// Returns before the loading dialog is shown, so a bottom load past the last page
			// shows nothing.
			if (pageCount != 0 && page >= pageCount) {
				loading = false;
				return;
			}
			page++;
		} else if (startOrBottom == 0) {
			page = 1;
		}
		// This local uid hides the field and is read again on every call, so a login that changed
		// is used on the next load.
		String uid = Prefs.getString(this, "user.uid");

		// Shown for every request that goes out; the catch below dismisses it when no request is
		// sent.
		showLoadingDialog("正在加载数据...");

		VOUser user = new VOUser();
		user.uid = uid;
		user.currentPage = page + "";
		user.maxShowPage = "20";
		// The tab number is sent as a string, e.g. style 2 becomes "2".
		user.type = "" + style;
		user.initModelUid(this);

		Gson gson = new Gson();
		String json = gson.toJson(user);
		Logger.log(tag, "request=" + json.toString());
		try {
			ApiClient.getInstance(this).findMemberGoRecordByUid(json, new MyCloudPayRecordResponseHandler(this, startOrBottom));
		} catch (UnsupportedEncodingException e) {
			Logger.log(tag, "传递的JSon格式不对， json=" + new Gson().toJson(product));
			e.printStackTrace();
			this.loading = false;
			dismissLoadingDialog();
		}

	}
}
