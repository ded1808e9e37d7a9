/*
 * Shows a pull-to-refresh list of used or expired red packets fetched page by page. onCreate wires
 * the list, an empty view with a loading message, an adapter over the redpackages list and the
 * refresh and item listeners, then loads page 1 with loadRedpackages(0). loadRedpackages sets the
 * loading flag, chooses the page from its mode, serializes the stored uid and page into JSON and
 * sends it with a callback that is given this activity and the mode. currentPage, maxPage, loading
 * and redpackages are package-visible, so the helper objects built with this activity can reach
 * them.
 */
package com.melravik.app;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melravik.app.adapter.RedpackageCannotAdapter;
import com.melravik.app.model.VOHongBaoRequest;
import com.melravik.app.model.VOHongBaoResponse;
import com.melravik.app.net.ApiClient;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhaisoft.lib.utils.Prefs;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists used or expired red packets, 20 per page.
 */
public class Activity_MyRedpackage_Cannot extends CommonActivity {
	PullToRefreshListView pullRefreshList;
	private ListView listView;

	TextView emptyText;

	RedpackageCannotAdapter adapter;

	int maxPage = 0;
	/**
	 * Mode 0 sets this to 1 anyway on the first load.
	 */
	int currentPage = 1;
	boolean loading = false;

	List<VOHongBaoResponse> redpackages = new ArrayList<VOHongBaoResponse>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myredpackage_cannot);
		
		initToolbar("过期/已用红包");

		pullRefreshList = (PullToRefreshListView) findViewById(R.id.pull_refresh_grid);
		listView = pullRefreshList.getRefreshableView();
		pullRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

		View view = LayoutInflater.from(this).inflate(R.layout.activity_empty,
				null);
		emptyText = (TextView) view.findViewById(R.id.text_content_nodata);
		emptyText.setText("红包加载中...");
		// The empty view stands in for the list while it has no rows, so the loading text shows
		// until rows exist.
		pullRefreshList.setEmptyView(view);

		RedpackageCannotItemCallback itemCallback = new RedpackageCannotItemCallback(
				this);
		pullRefreshList.setOnRefreshListener(new RedpackageCannotRefreshListener(this));

		adapter = new RedpackageCannotAdapter(this, redpackages, listView,
				itemCallback);
		listView.setAdapter(adapter);
		// Puts the list in its refreshing state while the first load below runs.
		pullRefreshList.setRefreshing(true);
		listView.setOnItemClickListener(new RedpackageCannotItemClickListener(this));

		// Loads page 1 directly; mode 0 resets currentPage to 1.
		loadRedpackages(0);
	}

	Handler handler16 = new RedpackageCannotHandler(this);

	/**
	 * Unlike the usable list, the dialog is shown after the page check, so an early return shows
	 * none.
	 */
	void loadRedpackages(int mode) {
		loading = true;
		if (mode == 1) {
			// With maxPage 2, currentPage 1 becomes 2 and is requested; at 2 the call clears
			// loading and returns without a request. maxPage 0 means the page count is unknown, so
			// paging continues.
			if (maxPage == 0 || currentPage < maxPage) {
				currentPage++;
			} else {
				loading = false;
				return;
			}
		} else if (mode == 0) {
			currentPage = 1;
		}

		showLoadingDialog();
		VOHongBaoRequest valModel = new VOHongBaoRequest();
		valModel.uid = Prefs.getString(this, "user.uid");
		// The page goes out as a string, e.g. "1".
		valModel.currentPage = "" + currentPage;
		// No all_can_use is set; this list uses its own endpoint.
		valModel.maxShowPage = "20";

		valModel.initModelUid(this);
		Gson gson = new Gson();
		String json = gson.toJson(valModel);

		try {
			ApiClient.getInstance(this).getCannotuseHongbaos(json,
					new RedpackageCannotResponseCallback(this, mode));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			// The request call threw, so loading is cleared and the dialog shown above is
			// dismissed here.
			loading = false;
			dismissLoadingDialog();
		}
	}
}
