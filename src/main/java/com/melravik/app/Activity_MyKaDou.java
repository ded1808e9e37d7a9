/*
 * Shows a paged list of account detail records for the current user, with two tab buttons that
 * switch the record type sent to the server. onCreate wires the pull-to-refresh list, a footer
 * view, the adapter and the refresh and scroll listeners. It then starts the first load by calling
 * the refresh listener itself. requestPage moves or resets the page counter, serializes a VOUser
 * request with Gson and passes it to ApiClient together with a response callback that receives
 * this activity and the request mode. The paging fields, the loading flag and the record list are
 * package-visible next to the listener and callback objects that are built with this activity.
 */
package com.melravik.app;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melravik.app.adapter.KaDouAdapter;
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

public class Activity_MyKaDou extends CommonActivity implements View.OnClickListener{

	PullToRefreshListView pullRefreshList;
	private ListView listView;
	KaDouAdapter adapter;
	private View footerView;
	TextView noDataView;
	TextView haveDataView;

	/**
	 * The same list instance is handed to KaDouAdapter in onCreate.
	 */
	List<VOAccountDetail> accountDetails = new ArrayList<VOAccountDetail>();
	int currentPage = 1;
	/**
	 * A maxPage of 0 means the page count is not known yet, and requestPage then lets a next-page
	 * load go ahead.
	 */
	int maxPage = 0;
	/**
	 * Set at the start of every request; this class clears it only on an early return or an
	 * encoding failure.
	 */
	boolean loading = false;
	/**
	 * Starts at -1, the same value the first tab's button passes to reload.
	 */
	int requestType = -1;
	
	private Button consumeButton;
	private Button prizeButton;
	private LinearLayout consumeLayout;
	private LinearLayout prizeLayout;
	
	private String normalColor = "#ffffff";
	private String selectedColor = "#ffd400";

	Handler handler = new KaDouHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ka_dou);
		
        consumeButton = (Button) findViewById(R.id.button_xiaofei);
        consumeButton.setOnClickListener(this);
        
        prizeButton = (Button) findViewById(R.id.button_huode);
        prizeButton.setOnClickListener(this);
        
        consumeLayout = (LinearLayout)findViewById(R.id.title_layout_1);
        prizeLayout = (LinearLayout)findViewById(R.id.title_layout_2);
        
        pullRefreshList = (PullToRefreshListView) findViewById(R.id.pull_refresh_grid);
		listView = pullRefreshList.getRefreshableView();
		pullRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

		footerView = LayoutInflater.from(this).inflate(
				R.layout.tab1_footview, null);
		noDataView = (TextView) footerView.findViewById(R.id.noData);
		haveDataView = (TextView) footerView.findViewById(R.id.haveData);
		// The footer is added as not selectable and holds both the no-data and the has-data text
		// views.
		listView.addFooterView(footerView, null, false);

		KaDouItemCallback itemCallback = new KaDouItemCallback(this);
		adapter = new KaDouAdapter(Activity_MyKaDou.this, listView, accountDetails, itemCallback);

		pullRefreshList.setOnRefreshListener(new KaDouRefreshListener(this));
		listView.setOnScrollListener(new KaDouScrollListener(this));
		listView.setAdapter(adapter);
		pullRefreshList.setRefreshing(true);
		// the served pull-to-refresh (2.1.1) calls the listener only on a finger pull
		new KaDouRefreshListener(this).onPullDownToRefresh(pullRefreshList);
	}
	
	/**
	 * Clearing maxPage keeps the previous tab's page count from blocking next-page loads for the
	 * new type.
	 */
	private void reload(int type) {
		currentPage = 1;
		maxPage = 0;
		this.requestType = type;
		requestPage(0, type);
	}

	/**
	 * Mode 1 loads the next page and mode 0 restarts at page 1; any other mode keeps currentPage
	 * as it is. Example: with currentPage 2 and maxPage 3, mode 1 requests page 3; the next mode-1
	 * call finds 3 < 3 false and returns without a request.
	 */
	void requestPage(int mode, int type) {
		loading = true;
		if (mode == 1) { // load next page
			if (maxPage == 0 || currentPage < maxPage) {
				currentPage++;
			} else {
				loading = false;
				return;
			}
		} else if (mode == 0) {

			currentPage = 1;
		}
		
		// The dialog is shown before the call and is dismissed here only when encoding fails.
		showLoadingDialog("正在加载数据...");
		VOUser valModel = new VOUser();
		valModel.uid = Prefs.getString(this, "user.uid");
		valModel.pay = "福分";
		valModel.currentPage = "" + currentPage;
		// Every request field is a string; pages hold 20 rows.
		valModel.maxShowPage = "20";
		valModel.type = ""+type;
		
		// Runs after the fields are filled in, just before serialization.
		valModel.initModelUid(this);
		Gson gson = new Gson();
		String json = gson.toJson(valModel);
		Logger.log("Activity_MyDuoBaoBi", "request=" + json.toString());
		try {
			ApiClient.getInstance(this).getMemberAccountDetail(json, new KaDouResponseCallback(this, mode));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			loading = false;
			dismissLoadingDialog();
		}
	}

	@Override
	public void onClick(View v) {
		// The base class's click handling runs before the tab switch.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.button_xiaofei:
			
			// The reload starts before the buttons are restyled, so the request goes out for the
			// tapped tab right away.
			reload(-1);
			
			consumeButton.setBackgroundResource(R.drawable.duobaorecord_btn_left);
			prizeButton.setBackgroundResource(R.drawable.duobaorecord_btn_right_unselect);
			// The tapped button takes normalColor and the other one takes selectedColor.
			consumeButton.setTextColor(Color.parseColor(normalColor));
			prizeButton.setTextColor(Color.parseColor(selectedColor));
			consumeLayout.setVisibility(View.VISIBLE);
			prizeLayout.setVisibility(View.GONE);
			break;
		case R.id.button_huode:
			
			reload(1);
			
			consumeButton.setBackgroundResource(R.drawable.duobaorecord_btn_left_unselect);
			prizeButton.setBackgroundResource(R.drawable.duobaorecord_btn_right);
			consumeButton.setTextColor(Color.parseColor(selectedColor));
			prizeButton.setTextColor(Color.parseColor(normalColor));
			consumeLayout.setVisibility(View.GONE);
			prizeLayout.setVisibility(View.VISIBLE);
			break;
		}
        
	}
}
