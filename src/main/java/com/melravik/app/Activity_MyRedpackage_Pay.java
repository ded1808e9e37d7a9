/*
 * Lets the user choose a red packet for the products waiting in the cart. The list comes from the
 * same getCanuseHongbaos endpoint used elsewhere, filtered by a product list read from
 * Activity_Cart. selectedRedpackage starts as a zero-amount placeholder, and the list and confirm
 * listeners receive this activity. The first page loads in onCreate when the refresh listener is
 * invoked directly. Paging follows the same currentPage and maxPage rules as loadRedpackages in
 * the other red packet screen. startWorker runs RedpackagePayWorker on a new thread.
 */
package com.melravik.app;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.melravik.app.adapter.RedpackageSelectAdapter;
import com.melravik.app.fragment.Activity_Cart;
import com.melravik.app.model.VOHongBaoRequest;
import com.melravik.app.model.VOHongBaoResponse;
import com.melravik.app.model.VOProduct;
import com.melravik.app.model.VOProduct_Request;
import com.melravik.app.net.ApiClient;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhaisoft.lib.utils.Prefs;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class Activity_MyRedpackage_Pay extends CommonActivity {
	PullToRefreshListView pullRefreshList;
	private ListView listView;

	TextView totalTitle;
	TextView emptyText;
	String exchangeText;
	/**
	 * Never null after onCreate; it holds either the placeholder or a packet picked from the list.
	 */
	VOHongBaoResponse selectedRedpackage;

	int maxPage = 0;
	private int currentPage = 0;
	boolean loading = false;
	private Button confirmButton;

	RedpackageSelectAdapter adapter;

	List<VOHongBaoResponse> redpackages = new ArrayList<VOHongBaoResponse>();
	List<VOProduct> products = new ArrayList<VOProduct>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myredpackage_pay);
		
		initToolbar("选择红包");

		// The placeholder has money "0" and a no-selection title, so confirming before any pick
		// sees a zero amount.
		selectedRedpackage = new VOHongBaoResponse();
		selectedRedpackage.hongbao_money = "0";
		selectedRedpackage.title = "未选择红包";

		pullRefreshList = (PullToRefreshListView) findViewById(R.id.pull_refresh_grid);
		listView = pullRefreshList.getRefreshableView();
		pullRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

		View view = LayoutInflater.from(this).inflate(R.layout.activity_empty,
				null);
		emptyText = (TextView) view.findViewById(R.id.text_content_nodata);
		totalTitle = (TextView) findViewById(R.id.total_title);
		emptyText.setText("红包加载中...");
		pullRefreshList.setEmptyView(view);

		pullRefreshList.setOnRefreshListener(new RedpackagePayRefreshListener(this));
		confirmButton = (Button) findViewById(R.id.button_confirm);

		adapter = new RedpackageSelectAdapter(this, redpackages);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new RedpackagePayItemClickListener(this));
		confirmButton.setOnClickListener(new RedpackagePayConfirmClickListener(this));

		pullRefreshList.setRefreshing(true);
		// the served pull-to-refresh (2.1.1) calls the listener only on a finger pull
		new RedpackagePayRefreshListener(this).onPullDownToRefresh(pullRefreshList);
	}

	Handler handler17 = new RedpackagePayHandler(this);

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
		// The product list is cleared before it is filled again, so each request carries only this
		// call's products.
		valModel.product_list.clear();
		// The launching intent must carry extras; if the "size" key is missing, getInt returns 0
		// and no products are sent.
		int pendingOrderCount = this.getIntent().getExtras().getInt("size");
		for (int i = 0; i < pendingOrderCount; i++) {
			// Looks up positions 0 to size-1 and skips any position with no entry.
			if (Activity_Cart.pendingProductsById.get(i) != null) {
				try {
					VOProduct product = Activity_Cart.pendingProductsById
							.get(i);
					VOProduct_Request product_r = new VOProduct_Request();
					product_r.pid = product.pid;
					product_r.sid = product.sid;
					product_r.cateid = product.cateid;
					// The amount is the product count parsed as an int, so a count of "3" becomes
					// "3". A count that is not numeric throws, its stack trace is printed, and
					// only that product is left out.
					product_r.total_money = String.valueOf(Integer
							.parseInt(product.count) * 1);
					valModel.product_list.add(product_r);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		valModel.uid = Prefs.getString(this, "user.uid");
		valModel.currentPage = "" + currentPage;
		valModel.maxShowPage = "20";
		// "0" asks the server to filter by the products listed in this request.
		valModel.all_can_use = "0";
		valModel.initModelUid(this);
		Gson gson = new Gson();
		String json = gson.toJson(valModel);

		try {
			ApiClient.getInstance(this).getCanuseHongbaos(json,
					new RedpackagePayResponseCallback(this, mode));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			loading = false;
			dismissLoadingDialog();
		}
	}

	/**
	 * Each call starts its own thread, so the worker runs off the UI thread.
	 */
	void startWorker(int mode) {
		Thread thread = new Thread(new RedpackagePayWorker(this, mode));
		thread.start();
	}
	
	protected static final String logTag = null;
}
