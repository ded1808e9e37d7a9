/*
 * Shows the current user's prize records as a paged, pull-to-refresh list that is filtered by one
 * of four tab buttons, with the starting tab taken from the "index" intent extra. loadProducts
 * works out the page number and builds a VOProduct request from the stored uid, that page and the
 * tab value as type. It sends the request as Gson JSON through ApiClient, with a LoadCallback that
 * is told whether the call was a fresh load or an append. The products list is shared with the
 * CommodityAdapter. The paging fields currentPage, maxPage and loading are shared between
 * loadProducts, the tab switch and the listener objects that receive this activity. A reload
 * broadcast receiver lives from onCreate to onDestroy, and showShortToast posts a receipt
 * confirmation for one product id.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melravik.app.adapter.CommodityAdapter;
import com.melravik.app.model.VOProduct;
import com.melravik.app.net.ApiClient;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhaisoft.lib.utils.Logger;
import com.zhaisoft.lib.utils.Prefs;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class Activity_ObtainCommodity_new extends CommonActivity implements View.OnClickListener {

	/**
	 * Set only by registerReloadReceiver; the null check in unregisterReloadReceiver covers an
	 * activity destroyed before it was set.
	 */
	BroadcastReceiver reloadReceiver;

	PullToRefreshListView pullRefreshList;
	private ListView listView;
	CommodityAdapter adapter ;

	private Button allButton;
	private Button waitShipButton;
	private Button shippedButton;
	private Button doneButton;
	private TextView ruleText;

	/**
	 * Holds one of 0, 2, 3 or 4 from the buttons, and it is sent as the request type; any other
	 * extra value leaves every button with its layout background.
	 */
	int tabIndex ;
	RelativeLayout footLoadingLayout ;
	private View footView;
	TextView noDataText ;
	TextView haveDataText ;

	/**
	 * The adapter is built over this same list instance, so changes made to it are the rows the
	 * adapter is given.
	 */
	List<VOProduct> products = new ArrayList<VOProduct>() ;
	int currentPage = 1 ;
	/**
	 * Zero means the page count is still unknown, which lets a load-more request advance without
	 * any cap.
	 */
	int maxPage = 0 ;
	/**
	 * Set true at the start of every request; in this class it is cleared only on the early return
	 * and on the encoding failure.
	 */
	boolean loading = false ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_commodity_new);
		registerReloadReceiver();
		initToolbar("中奖记录");
		// Falls back to 0, the all tab, when the extra is absent.
		tabIndex = getIntent().getIntExtra("index", 0);
		Logger.log("Activity_MyShowBill_new", "index=" + tabIndex);
		allButton = (Button) findViewById(R.id.zhongjiang_all);
		allButton.setOnClickListener(this);
		waitShipButton = (Button) findViewById(R.id.zhongjiang_daifahuo);
		waitShipButton.setOnClickListener(this);
		shippedButton = (Button)findViewById(R.id.zhongjiang_yifahuo);
		shippedButton.setOnClickListener(this);
		doneButton = (Button) findViewById(R.id.zhongjiang_ok);
		doneButton.setOnClickListener(this);
		ruleText = (TextView)findViewById(R.id.aaa);
		ruleText.setOnClickListener(new TitleClickListener(this));
		// Repeats the background pattern that onClick applies, so the starting tab looks selected
		// without a click.
		if (tabIndex == 0) {
			allButton.setBackgroundResource(R.drawable.duobaorecord_btn_left);
			doneButton.setBackgroundResource(R.drawable.duobaorecord_btn_right_unselect);
			waitShipButton.setBackgroundResource(R.drawable.lxc_btn_center_unselect);
			shippedButton.setBackgroundResource(R.drawable.lxc_btn_center_unselect);
		} else if (tabIndex == 2) {
			allButton.setBackgroundResource(R.drawable.duobaorecord_btn_left_unselect);
			doneButton.setBackgroundResource(R.drawable.duobaorecord_btn_right_unselect);
			waitShipButton.setBackgroundResource(R.drawable.duobaorecord_btn_center);
			shippedButton.setBackgroundResource(R.drawable.lxc_btn_center_unselect);
		} else if (tabIndex == 3) {
			allButton.setBackgroundResource(R.drawable.duobaorecord_btn_left_unselect);
			doneButton.setBackgroundResource(R.drawable.duobaorecord_btn_right_unselect);
			waitShipButton.setBackgroundResource(R.drawable.lxc_btn_center_unselect);
			shippedButton.setBackgroundResource(R.drawable.duobaorecord_btn_center);
		} else if (tabIndex == 4) {
			allButton.setBackgroundResource(R.drawable.duobaorecord_btn_left_unselect);
			doneButton.setBackgroundResource(R.drawable.duobaorecord_btn_right);
			waitShipButton.setBackgroundResource(R.drawable.lxc_btn_center_unselect);
			shippedButton.setBackgroundResource(R.drawable.lxc_btn_center_unselect);
		}

		pullRefreshList = (PullToRefreshListView) findViewById(R.id.pull_refresh_grid);
		listView       = pullRefreshList.getRefreshableView() ;
		// Only a pull down from the top is enabled; later pages come through loadProducts with
		// load 1.
		pullRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

		footView = LayoutInflater.from(this).inflate(R.layout.tab1_footview, null);
		footLoadingLayout = (RelativeLayout) footView.findViewById(R.id.jiazai_foot);
		noDataText = (TextView)footView.findViewById(R.id.noData);
		haveDataText = (TextView)footView.findViewById(R.id.haveData) ;
		// With isSelectable false, the footer cannot be selected or clicked as a list item.
		listView.addFooterView(footView, null, false);

		ProductCallback callback = new ProductCallback(this);
		listView.setOnItemClickListener(new ItemClickListener(this));
		adapter = new CommodityAdapter(this, listView, products, callback);
		View emptyView = LayoutInflater.from(this).inflate(R.layout.activity_empty, null);
		pullRefreshList.setEmptyView(emptyView);
		pullRefreshList.setOnRefreshListener(new RefreshListener(this));

		listView.setOnScrollListener(new ScrollListener(this));
		// Set after addFooterView, because older ListView versions accept footers only before an
		// adapter is attached.
		listView.setAdapter(adapter);
		pullRefreshList.setRefreshing(true);
		// The served pull-to-refresh tells the listener only of a finger pull, so the first load is asked for here.
		loadProducts(0, tabIndex);

	}

	@Override
	protected void onDestroy() {
		unregisterReloadReceiver();
		super.onDestroy();
	}

	private void unregisterReloadReceiver() {
		if (reloadReceiver != null) {
			unregisterReceiver(reloadReceiver);
		}
	}

	private void registerReloadReceiver() {
		reloadReceiver = new ReloadReceiver(this);
		registerReceiver(reloadReceiver, new IntentFilter(
				"com.melravik.broadcast.zhongjiang_record.reload"));
	}

	/**
	 * load 1 moves to the next page, load 0 resets to page 1, and any other value re-requests the
	 * current page; for example currentPage 3 with maxPage 3 and load 1 clears loading and returns
	 * without sending a request, while maxPage 0 moves page 1 to page 2.
	 */
	void loadProducts(int load, int focus) {
		loading = true ;
		if (load == 1) { // 加载更多
			if (maxPage == 0 || currentPage < maxPage) {
				currentPage = currentPage + 1;
			} else {
				loading = false ;
				return;
			}
		} else if (load == 0) {
			currentPage = 1;
		}

		String uid = Prefs.getString(this, "user.uid");

		showLoadingDialog("正在加载数据...");
		VOProduct request = new VOProduct();
		request.uid = uid;
		request.other_uid = "0";
		// Page number and page size go out as strings, so each request asks for 20 rows of the
		// chosen page.
		request.currentPage = "" + currentPage;
		request.maxShowPage = "20";
		request.type = "" + focus;
		request.initModelUid(this);
		String request_json = new Gson().toJson(request);
		Logger.log("Activity_MyShowBill_new", "request=" + request_json.toString());

		try {
			ApiClient.getInstance(this).getMemberZhongjiangList(
					request_json, new LoadCallback(this, load) );
		}catch (UnsupportedEncodingException e) {
			// No callback runs after this failure, so the flag and the dialog are reset here.
			e.printStackTrace();
			loading = false ;
			dismissLoadingDialog();
		}
	}





	/**
	 * Posts a receipt confirmation for product pid, with the uid defaulting to an empty string
	 * when none is stored.
	 */
	public void showShortToast(String pid) {
		VOProduct request = new VOProduct();
		request.pid = pid;
		request.uid = Prefs.getString(Prefs.getPreferences(this),"user.uid", "");
		request.initModelUid(this);
		String request_json = new Gson().toJson(request);
		showLoadingDialog("正在确认收货中...");
		try {
			ApiClient.getInstance(this).querenShouhuo(
					request_json, new ConfirmReceiptHandler(this));
		} catch (UnsupportedEncodingException e) {
			dismissLoadingDialog();
			Logger.log("Activity_MyShowBill_new", "传递的JSon格式不对， json="
					+ new Gson().toJson(request));
			e.printStackTrace();
		}
	}

	// 切换到指定位置的页签。
	private void switchTab(int focus) {
		currentPage = 1 ;
		// Clearing maxPage stops the previous tab's page count from limiting load-more on the new
		// tab.
		maxPage = 0 ;
		this.tabIndex = focus ;
		loadProducts(0, focus);
	}

	@Override
	public void onClick(View v) {
		// The parent handler runs first for every click, before the tab id is matched.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.zhongjiang_all:
			// The request for the tab is sent before the button backgrounds change.
			switchTab(0);
			allButton.setBackgroundResource(R.drawable.duobaorecord_btn_left);
			doneButton.setBackgroundResource(R.drawable.duobaorecord_btn_right_unselect);
			waitShipButton.setBackgroundResource(R.drawable.lxc_btn_center_unselect);
			shippedButton.setBackgroundResource(R.drawable.lxc_btn_center_unselect);
			break;
		case R.id.zhongjiang_daifahuo:
			switchTab(2);
			allButton.setBackgroundResource(R.drawable.duobaorecord_btn_left_unselect);
			doneButton.setBackgroundResource(R.drawable.duobaorecord_btn_right_unselect);
			waitShipButton.setBackgroundResource(R.drawable.duobaorecord_btn_center);
			shippedButton.setBackgroundResource(R.drawable.lxc_btn_center_unselect);
			break;
		case R.id.zhongjiang_yifahuo:
			switchTab(3);
			allButton.setBackgroundResource(R.drawable.duobaorecord_btn_left_unselect);
			doneButton.setBackgroundResource(R.drawable.duobaorecord_btn_right_unselect);
			waitShipButton.setBackgroundResource(R.drawable.lxc_btn_center_unselect);
			shippedButton.setBackgroundResource(R.drawable.duobaorecord_btn_center);
			break;
		case R.id.zhongjiang_ok:
			switchTab(4);
			allButton.setBackgroundResource(R.drawable.duobaorecord_btn_left_unselect);
			doneButton.setBackgroundResource(R.drawable.duobaorecord_btn_right);
			waitShipButton.setBackgroundResource(R.drawable.lxc_btn_center_unselect);
			shippedButton.setBackgroundResource(R.drawable.lxc_btn_center_unselect);
			break;
		default:
			break;
		}
	}

	Handler handler21 = new ObtainHandler(this);

}
