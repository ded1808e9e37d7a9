/*
 * Lists the user's usable red packets in a pull-to-refresh list, with an exchange link that
 * appears only when a URL is stored in preferences and a link to used or expired packets. onCreate
 * builds the views and listeners, then calls loadRedpackages(1) to fetch the first page.
 * loadRedpackages tracks currentPage against maxPage and sends a Gson-serialized VOHongBaoRequest
 * to getCanuseHongbaos. The response callback receives this activity and the mode of the request.
 */
package com.melravik.app;

import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melravik.app.adapter.RedpackageAdapter;
import com.melravik.app.model.VOHongBaoRequest;
import com.melravik.app.model.VOHongBaoResponse;
import com.melravik.app.net.ApiClient;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhaisoft.lib.utils.Logger;
import com.zhaisoft.lib.utils.Prefs;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class Activity_MyRedpackage extends CommonActivity {
	PullToRefreshListView pullRefreshList;
	private ListView listView;

	TextView totalTitle;
	TextView emptyText;
	int maxPage = 0;
	/**
	 * Starts at 0 so that the first mode-1 load in onCreate raises it to page 1.
	 */
	private int currentPage = 0;
	boolean loading = false;

	List<VOHongBaoResponse> redpackages = new ArrayList<VOHongBaoResponse>();
	RedpackageAdapter adapter;
	String exchangeUrl;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myredpackage);
		
		initToolbar("我的红包");
		
		exchangeUrl = Prefs.getString(context, "hongbao.hongbao_exchange_url");
		Logger.log("红包兑换URL", exchangeUrl+"...111");
		
		TextView exchangeView = (TextView)findViewById(R.id.exchange);
		// The exchange link is shown and made clickable only when the stored value is neither "0"
		// nor empty; otherwise it keeps the visibility set in the layout and cannot be clicked.
		if(!exchangeUrl.equals("0") && !exchangeUrl.isEmpty()){
			exchangeView.setVisibility(View.VISIBLE);
			exchangeView.setOnClickListener(new RedpackageExchangeClickListener(this));
		}
		else 
			exchangeView.setClickable(false);
		
		pullRefreshList = (PullToRefreshListView) findViewById(R.id.pull_refresh_grid);
		listView = pullRefreshList.getRefreshableView();
		pullRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

		View view = LayoutInflater.from(this).inflate(R.layout.activity_empty,
				null);
		// The empty view shows a loading text until data arrives.
		pullRefreshList.setEmptyView(view);

		emptyText = (TextView) view.findViewById(R.id.text_content_nodata);
		totalTitle = (TextView) findViewById(R.id.total_title);
		emptyText.setText("红包加载中...");

		pullRefreshList.setOnRefreshListener(new RedpackageRefreshListener(this));

		adapter = new RedpackageAdapter(this, redpackages);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new RedpackageItemClickListener(this));
		
		TextView cannot = (TextView)findViewById(R.id.cannot);
		// Uses non-breaking spaces and a coloured font tag, so the hint and the link read as one
		// line of text.
		cannot.setText(Html.fromHtml("没有更多红包了&nbsp;&nbsp;&nbsp;&nbsp;<font color='#ffb001'>查看已使用/过期红包&nbsp;>></font>"));
		cannot.setOnClickListener(new RedpackageCannotClickListener(this));

		loadRedpackages(1);
	}

	/**
	 * Created when the activity object is built, before onCreate runs.
	 */
	Handler handler15 = new RedpackageHandler(this);

	/**
	 * Mode 1 shows the dialog and goes to the next page. If maxPage is known and has been reached,
	 * it dismisses the dialog and returns without a request. Mode 0 resets to page 1 and does not
	 * show a dialog here.
	 */
	void loadRedpackages(int mode) {
		loading = true;
		if (mode == 1) {
			showLoadingDialog();
			if (maxPage == 0 || currentPage < maxPage) {
				currentPage++;
			} else {
				loading = false;
				dismissLoadingDialog();
				return;
			}
		} else if (mode == 0) {
			currentPage = 1;
		}
		VOHongBaoRequest valModel = new VOHongBaoRequest();
		valModel.uid = Prefs.getString(this, "user.uid");
		valModel.currentPage = "" + currentPage;
		valModel.maxShowPage = "20";
		// "1" asks for all usable packets, while the pay screen sends "0" together with a product
		// list.
		valModel.all_can_use = "1";
		valModel.initModelUid(this);
		Gson gson = new Gson();
		String json = gson.toJson(valModel);

		try {
			ApiClient.getInstance(this).getCanuseHongbaos(json,
					new RedpackageResponseCallback(this, mode));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			loading = false;
			dismissLoadingDialog();
		}
	}
}
