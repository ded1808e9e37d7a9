/*
 * Shows the detail entries for one participation record, which arrives through the intent, as a
 * pull-to-refresh list fetched 20 at a time. onCreate reads the record, shows its title and gives
 * the record to the adapter. It then starts a first full reload through the refresh listener.
 * loadData posts a Gson-serialised request, keyed by the record's _id, to ApiClient with a
 * response handler told whether the load was a reload. page, pageCount and loading follow the same
 * paging rules as the record list screen.
 */
package com.melravik.app;

import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melravik.app.model.VOBase;
import com.melravik.app.model.VOMultiDetail;
import com.melravik.app.model.VOProduct;
import com.melravik.app.net.ApiClient;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhaisoft.lib.utils.Logger;
import com.zhaisoft.lib.utils.Prefs;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class Activity_Multiple_Takepart_Detail extends CommonActivity {
	com.melravik.app.adapter.MultiDetailAdapter adapter;
	PullToRefreshListView pullRefreshListView;
	private ListView listView;
	boolean pending = false;
	ArrayList<VOMultiDetail> details = new ArrayList<VOMultiDetail>();
	VOProduct product = new VOProduct();
	String content = "";
	int page = 1;
	int pageCount = 0;
	boolean loading = false;
	/**
	 * Read from the intent in onCreate; loadData sends its _id, so it has to be set before any
	 * load.
	 */
	Activity_Multiple_Takepart.VOMultiGoRecord goRecord;
	Handler handler10 = new TakepartDetailMessageHandler(this);
	private TextView goodsName;
	TextView takePartNum;
	View progressView;
	TextView issueNum;
	View titleLayout;


	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity__multiple_takepart_detail);
		titleLayout = findViewById(R.id.title_layout);
		progressView = findViewById(R.id.background_progress);
		goodsName = (TextView) findViewById(R.id.goods_name);
		takePartNum = (TextView) findViewById(R.id.take_part_num);
		issueNum = (TextView) findViewById(R.id.qishu);
		// If the extra is missing, goRecord stays null and the title lookup throws; the catch lets
		// the rest of the list setup still run.
		try {
			goRecord = (Activity_Multiple_Takepart.VOMultiGoRecord) getIntent()
					.getSerializableExtra(Activity_Multiple_Takepart.VOMultiGoRecord.class.getName());
			// The title is wrapped in a black font tag and parsed as HTML, so any markup inside
			// the title is interpreted as well.
			goodsName.setText(Html.fromHtml(("<font color='#000000'>" + goRecord.title + "</font>")));
		} catch (NullPointerException e) {
			e.printStackTrace();
		}

		pullRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_grid);
		pullRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_grid);

		listView = pullRefreshListView.getRefreshableView();
		// Only a pull from the top calls the refresh listener; the load-more listener given to the
		// adapter is the other way a load starts.
		pullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

		TakepartDetailLoadMoreListener loadMoreListener = new TakepartDetailLoadMoreListener(this);
		this.adapter = new com.melravik.app.adapter.MultiDetailAdapter(Activity_Multiple_Takepart_Detail.this,
				listView, details, loadMoreListener);
		// The adapter gets the parent record as well as the detail list, and it is set before the
		// list is attached.
		this.adapter.record = goRecord;
		pullRefreshListView.setOnRefreshListener(new TakepartDetailRefreshListener(this));
		listView.setOnItemClickListener(new TakepartDetailItemClickListener(this));
		TextView tv = new TextView(Activity_Multiple_Takepart_Detail.this);
		tv.setGravity(Gravity.CENTER);
		tv.setText("空");
		listView.setAdapter(this.adapter);
		pullRefreshListView.setRefreshing(true);
		// the served pull-to-refresh (2.1.1) calls the listener only on a finger pull
		new TakepartDetailRefreshListener(this).onPullDownToRefresh(pullRefreshListView);

	}

	// startOrBottom: 1 loads the next page, 0 reloads from the first page
	void loadData(int startOrBottom) {
		loading = true;
		if (startOrBottom == 1) {
			// With pageCount 3 and page 3, a bottom load returns here and sends no request.
			if (pageCount != 0 && page >= pageCount) {

				loading = false;
				return;
			}
			page++;
		} else if (startOrBottom == 0) {
			page = 1;
		}



		VOMultiDetailRequest req = new VOMultiDetailRequest();

		req.currentPage = page + "";
		req.maxShowPage = "20";
		// _id ties the page to the chosen record; the request's own sid field keeps its empty
		// default.
		req._id = goRecord._id;
		req.auth_key = Prefs.getString(this, "user.auth_key");
		// initModelNoUid is used here instead of initModelUid, and no uid is set on this request,
		// only the auth key.
		req.initModelNoUid(this);
		Gson gson = new Gson();
		String json = gson.toJson(req);
		try {
			// The handler is given startOrBottom, so it can tell a first-page reload from an
			// appended page.
			ApiClient.getInstance(this).getMutiGoDetail(json, new TakepartDetailResponseHandler(this, startOrBottom));
		} catch (UnsupportedEncodingException e) {
			Logger.log("Activity_Multiple_Takepart_Detail", "传递的JSon格式不对， json=" + new Gson().toJson(req));
			this.loading = false;
			e.printStackTrace();
		}
	}

	public static interface DetailResultCallback {
		public void onResult(Integer result);
	}

	/**
	 * Detail request body; it adds _id and sid to the paging and auth fields from VOBase, both
	 * empty strings by default.
	 */
	public class VOMultiDetailRequest extends VOBase {
		private static final long serialVersionUID = 1393696821465791088L;
		String _id = "";
		String sid = "";
	}
}
