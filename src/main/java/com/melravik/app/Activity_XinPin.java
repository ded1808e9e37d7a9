/*
 * Paged grid of the newest products, 20 per page, requested from getShopList with order "2".
 * loadProducts(0) asks for page 1 and loadProducts(1) for the next page. The loading flag stops a
 * bottom-of-list load from starting while one is running, and totalPage limits how far paging
 * goes. XinPinPageResponseHandler receives the load type; the refresh, load and item-click
 * listeners and handler30 receive this activity.
 */
package com.melravik.app;

import android.os.Bundle;
import android.os.Handler;

import com.melravik.app.adapter.ProductGridAdapter2;
import com.melravik.app.model.VOProduct;
import com.melravik.app.model.VOProduct_Re;
import com.melravik.app.net.ApiClient;
import com.melravik.app.widget.GridViewWithHeaderAndFooter;
import com.melravik.app.widget.PullToRefreshGridView;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.zhaisoft.lib.utils.Logger;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * 新品：按上架时间排序的商品列表，下拉重新加载，滑到底加载下一页
 */
public class Activity_XinPin extends CommonActivity {

	PullToRefreshGridView pullRefreshGrid;
	GridViewWithHeaderAndFooter gridView;
	ProductGridAdapter2 adapter;
	List<VOProduct> products = new ArrayList<VOProduct>();
	Handler handler30 = new XinPinHandler(this);
	/**
	 * Set by loadProducts; within this class it is cleared only when the request cannot be built.
	 */
	boolean loading = false;
	/**
	 * The 1-based page last asked for; loadProducts(1) raises it before building the request.
	 */
	int pageNo = 1;
	/**
	 * Stays 0 until set from a reply, so no next-page load starts before then.
	 */
	int totalPage = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xinpin);
		initToolbar("新品");
		pullRefreshGrid = (PullToRefreshGridView) findViewById(R.id.pull_refresh_grid);
		gridView = pullRefreshGrid.getRefreshableView();
		// Only pulling from the top is enabled; next pages come from the last-item listener
		// instead.
		pullRefreshGrid.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		pullRefreshGrid.setOnRefreshListener(new XinPinRefreshListener(this));
		pullRefreshGrid.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
			@Override
			public void onLastItemVisible() {
				// For example, with pageNo 2 and totalPage 3, page 3 is loaded; at pageNo 3
				// nothing more is requested.
				if (!loading && pageNo < totalPage) {
					loadProducts(1);
				}
			}
		});
		adapter = new ProductGridAdapter2(this, gridView, products, new XinPinLoadListener(this));
		gridView.setAdapter(adapter);
		pullRefreshGrid.setOnItemClickListener(new XinPinItemClickListener(this));
		loadProducts(0);
	}

	/**
	 * @param type 0 reloads the first page, 1 loads the next one
	 */
	void loadProducts(int type) {
		loading = true;
		if (type == 1) {
			pageNo++;
		}
		VOProduct_Re request = new VOProduct_Re();
		// 2: 最新上架
		request.order = "2";
		// For example, type 1 with pageNo 1 becomes 2 and sends "2", while type 0 always sends
		// "1".
		request.currentPage = "" + (type == 0 ? 1 : pageNo);
		request.maxShowPage = "20";
		request.initModelNoUid(this);
		String json = new Gson().toJson(request);
		try {
			ApiClient.getInstance(this).getShopList(json, new XinPinPageResponseHandler(this, type));
		} catch (UnsupportedEncodingException e) {
			Logger.log("Activity_XinPin", "传递的JSon格式不对， json=" + json);
			// The request never went out, so the flag is cleared here to let later loads through.
			loading = false;
			e.printStackTrace();
		}
	}
}
