/*
 * Shows the user's participation records in a pull-to-refresh list, fetched from the API 20 at a
 * time. onCreate builds the list, the adapter and the listeners, each given this activity, and
 * starts a first full reload itself. loadData builds a request from the stored user id and auth
 * key, serialises it with Gson and hands it to ApiClient. The response handler is told whether the
 * call was a reload or a next-page load. A pageCount of 0 means the total is not yet known, so
 * paging is not blocked.
 */
package com.melravik.app;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.widget.ListView;
import android.widget.TextView;

import com.melravik.app.model.VOBase;
import com.melravik.app.model.VOProduct;
import com.melravik.app.net.ApiClient;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhaisoft.lib.utils.Logger;
import com.zhaisoft.lib.utils.Prefs;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class Activity_Multiple_Takepart extends CommonActivity {
	protected static final String TAG = null;
	com.melravik.app.adapter.MultiGoRecordAdapter adapter;
	PullToRefreshListView pullRefreshListView;
	private ListView listView;
	/**
	 * Passed to the adapter when it is built, so the adapter reads this same list object.
	 */
	ArrayList<VOMultiGoRecord> records = new ArrayList<VOMultiGoRecord>();
	VOProduct product = new VOProduct();
	String content = "";
	int page = 1;
	/**
	 * Total number of pages; 0 means not yet known, and then loadData(1) keeps advancing page with
	 * no upper bound.
	 */
	int pageCount = 0;
	/**
	 * Set true at the start of every loadData call, and set back to false on its early exit and
	 * when the request cannot be encoded.
	 */
	boolean loading = false;

	Handler handler9 = new TakepartMessageHandler(this);
	boolean refreshing2 = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity__multiple_takepart);
		pullRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_grid);
		pullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH);
		listView = pullRefreshListView.getRefreshableView();
		TakepartLoadMoreListener loadMoreListener = new TakepartLoadMoreListener(this);
		this.adapter = new com.melravik.app.adapter.MultiGoRecordAdapter(this, listView, records,
				loadMoreListener);
		pullRefreshListView.setOnRefreshListener(new TakepartRefreshListener(this));
		listView.setOnItemClickListener(new TakepartItemClickListener(this));
		TextView tv = new TextView(this);
		tv.setGravity(Gravity.CENTER);
		tv.setText("空");
		listView.setAdapter(adapter);
		// Shows the refresh indicator at once, so the first load looks like a pull.
		pullRefreshListView.setRefreshing(true);
		// the served pull-to-refresh (2.1.1) calls the listener only on a finger pull
		new TakepartRefreshListener(this).onPullDownToRefresh(pullRefreshListView);
	}

	// startOrBottom: 1 loads the next page, 0 reloads from the first page
	void loadData(int startOrBottom) {
		loading = true;
		if (startOrBottom == 1) {
			// With pageCount 5 and page 5, a bottom load stops here and clears the indicator
			// instead of asking for page 6.
			if (pageCount != 0 && page >= pageCount) {

					this.pullRefreshListView.onRefreshComplete();
				loading = false;
				return;
			}
			page++;
		} else if (startOrBottom == 0) {
			page = 1;
		}

		VOGetMultiGoRequest req = new VOGetMultiGoRequest();

		// The page number is sent as a string, e.g. "3" for the third page, and maxShowPage fixes
		// the page size at 20.
		req.currentPage = page + "";
		req.maxShowPage = "20";
		req.uid = Prefs.getString(this, "user.uid");
		req.auth_key = Prefs.getString(this, "user.auth_key");

		req.initModelUid(this);

		Gson gson = new Gson();
		String json = gson.toJson(req);
		try {
			// startOrBottom is passed on, so the handler knows which kind of load produced the
			// response.
			ApiClient.getInstance(this).getMutiGoRecord(json, new TakepartListResponseHandler(this, startOrBottom));
		} catch (UnsupportedEncodingException e) {
			Logger.log(TAG, "传递的JSon格式不对， json=" + new Gson().toJson(req));
			this.loading = false;
			e.printStackTrace();
		}
	}

	public static interface TakepartResultCallback {
		public void onResult(Integer result);
	}

	/**
	 * Request body with no fields of its own; currentPage, maxShowPage, uid and auth_key come from
	 * VOBase.
	 */
	public class VOGetMultiGoRequest extends VOBase {
		private static final long serialVersionUID = 1393696821465791088L;
	}

	/**
	 * Both detail screens read this record from their intent extras, keyed by this class's name,
	 * so it must stay serializable.
	 */
	public class VOMultiGoRecord extends VOBase {
		public String _id;
		public String sid;
		public String thumb;
		public String title;
		public String zong_renshu;
		public String zong_qishu;
		public String yigou_qishu;
		public String status;
		public String yuqi_go_numbers;

	}
}
