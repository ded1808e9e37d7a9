/*
 * Shows the user's account detail entries in a pull-to-refresh list with two tabs, fetched 30 at a
 * time. A footer holding the no-data and have-data text views is added to the list, and a scroll
 * listener is attached as well as the adapter's load-more listener. loadData shows a loading
 * dialog, posts a Gson-serialised VOUser with the current tab as its type to ApiClient, and passes
 * a callback told whether the load was a reload. A tab click resets paging, reloads through
 * selectType and switches which header layout is visible.
 */
package com.melravik.app;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melravik.app.model.VOAccountDetail;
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

public class Activity_MyDuoBaoBi extends CommonActivity implements View.OnClickListener {
	PullToRefreshListView pullRefreshListView;
	private ListView listView;
	List<VOAccountDetail> records = new ArrayList<VOAccountDetail>();
	int page = 1;
	int pageCount = 0;
	boolean loading = false;
	private View footerView;
	/**
	 * noDataView and haveDataView are found inside footerView, not in the activity layout.
	 */
	TextView noDataView;
	TextView haveDataView;
	private Button consumeButton;
	private Button earnButton;
	/**
	 * Current tab type: -1 for the first button and 1 for the second, as set in onClick; it starts
	 * at -1.
	 */
	int selectedType = -1;
	com.melravik.app.adapter.AccountDetailAdapter adapter;
	Handler handler13 = new MyDuoBaoBiMessageHandler(this);
	private LinearLayout titleLayout1;
	private LinearLayout titleLayout2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_duo_bao_bi);
		initToolbar("我的夺宝币");

		consumeButton = (Button) findViewById(R.id.button_xiaofei);
		consumeButton.setOnClickListener(this);

		earnButton = (Button) findViewById(R.id.button_huode);
		earnButton.setOnClickListener(this);
		
		titleLayout1 = (LinearLayout) findViewById(R.id.title_layout_1);
		titleLayout2 = (LinearLayout) findViewById(R.id.title_layout_2);

		pullRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_grid);
		listView = pullRefreshListView.getRefreshableView();
		pullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

		footerView = LayoutInflater.from(this).inflate(R.layout.tab1_footview, null);

		noDataView = (TextView) footerView.findViewById(R.id.noData);
		haveDataView = (TextView) footerView.findViewById(R.id.haveData);
		// Added as a footer that cannot be selected, before setAdapter; on older Android versions,
		// adding a footer after setAdapter throws.
		listView.addFooterView(footerView, null, false);

		MyDuoBaoBiLoadMoreListener loadMoreListener = new MyDuoBaoBiLoadMoreListener(this);
		adapter = new com.melravik.app.adapter.AccountDetailAdapter(this, listView, records, loadMoreListener);
		pullRefreshListView.setOnRefreshListener(new DuoBaoBiRefreshListener(this));
		listView.setOnScrollListener(new DuoBaoBiScrollListener(this));
		listView.setAdapter(adapter);
		pullRefreshListView.setRefreshing(true);
		// the served pull-to-refresh (2.1.1) calls the listener only on a finger pull
		new DuoBaoBiRefreshListener(this).onPullDownToRefresh(pullRefreshListView);
	}

	/**
	 * Resets paging, so the chosen tab starts again at page 1. For example, moving from page 3 of
	 * the first tab to the second asks for page 1 with type "1".
	 */
	private void selectType(int type) {
		page = 1;
		pageCount = 0;
		selectedType = type;
		loadData(0, type);
	}

	// startOrBottom: 1 loads the next page, 0 reloads from the first page
	void loadData(int startOrBottom, int style) {
		loading = true;
		if (startOrBottom == 1) {
			// Returns before the loading dialog is shown, so a bottom load past the last page
			// shows nothing and sends nothing.
			if (pageCount != 0 && page >= pageCount) {
				loading = false;
				return;
			}
			page++;
		} else if (startOrBottom == 0) {
			page = 1;
		}

		showLoadingDialog("正在加载数据...");

		VOUser user = new VOUser();
		user.uid = Prefs.getString(this, "user.uid");
		// The same fixed pay label is sent with every request, whatever the tab.
		user.pay = "账户";
		user.currentPage = page + "";
		// Pages here hold 30 entries, unlike the 20 used by the other record screens.
		user.maxShowPage = "30";
		// style -1 is sent as the string "-1".
		user.type = "" + style;
		user.initModelUid(this);

		Gson gson = new Gson();
		String json = gson.toJson(user);
		Logger.log("Activity_MyDuoBaoBi", "request=" + json.toString());
		try {
			ApiClient.getInstance(this).getMemberAccountDetail(json, new DuoBaoBiLoadCallback(this, startOrBottom));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			this.loading = false;
			dismissLoadingDialog();
		}

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.button_xiaofei:
			// Uses -1, the same value selectedType starts with.
			selectType(-1);
			consumeButton.setBackgroundResource(R.drawable.duobaorecord_btn_left);
			earnButton.setBackgroundResource(R.drawable.duobaorecord_btn_right_unselect);
			// Each tab shows its own header layout and hides the other one.
			titleLayout1.setVisibility(View.VISIBLE);
			titleLayout2.setVisibility(View.GONE);
			break;
		case R.id.button_huode:
			selectType(1);
			consumeButton.setBackgroundResource(R.drawable.duobaorecord_btn_left_unselect);
			earnButton.setBackgroundResource(R.drawable.duobaorecord_btn_right);
			titleLayout1.setVisibility(View.GONE);
			titleLayout2.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}
}
