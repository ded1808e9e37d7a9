/*
 * Shows the signed-in user's show-bill records in a pull-to-refresh list, with a three-button bar
 * choosing which set is loaded. setupTab is the one entry point for a tab. It resets the paging
 * fields, binds an adapter over recordList (index 0) or weiShaiDanList (index 1), asks loadData
 * for the first page and re-registers the refresh broadcast receiver. loadData keeps currentPage,
 * totalPages and loading in step and sends a 20-row page request through ApiClient, passing the
 * paging type to the response callback. onClick restyles the buttons, and for two of them it also
 * calls setupTab; onDestroy drops the receiver.
 */
package com.melravik.app;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melravik.app.adapter.ShaiDanAdapter;
import com.melravik.app.adapter.ShowBillAdapter;
import com.melravik.app.model.VOBase;
import com.melravik.app.model.VOShaiDanRecord;
import com.melravik.app.model.VOUser;
import com.melravik.app.model.VOWeiShaiDan;
import com.melravik.app.net.ApiClient;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhaisoft.lib.utils.Logger;
import com.zhaisoft.lib.utils.Prefs;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class Activity_MyShowBill extends CommonActivity implements
		View.OnClickListener {

	/**
	 * The pending button maps to index 1 and the approved button to index 0; the review button
	 * only changes styling in onClick.
	 */
	Button btnPending, btnReview, btnApproved;
	/**
	 * Rows for index 0, shown by the ShaiDanAdapter built in setupTab. The list object is kept
	 * across tab switches, because setupTab builds a new adapter over it without clearing it.
	 */
	List<VOShaiDanRecord> recordList = new ArrayList<VOShaiDanRecord>();
	/**
	 * Rows for index 1, shown by the ShowBillAdapter; like recordList, it is not cleared when tabs
	 * change.
	 */
	List<VOWeiShaiDan> weiShaiDanList = new ArrayList<VOWeiShaiDan>();

	/**
	 * Counts the index-1 requests made by loadData; the count is only written to the log.
	 */
	private int requestCount = 0;
	PullToRefreshListView refreshListView;
	private ListView listView;
	ShaiDanAdapter recordAdapter;
	ShowBillAdapter weiShaiDanAdapter;
	/**
	 * currentPage is the 1-based page last requested. totalPages 0 means the page count is not
	 * known yet, which lets loadData(1, …) keep advancing.
	 */
	int currentPage = 1, totalPages = 0;
	/**
	 * Set true when a request starts; this class sets it false only when a next page is refused or
	 * a request cannot be built.
	 */
	boolean loading = false;
	/**
	 * Only one receiver is registered at a time: setupTab unregisters the old one before
	 * registering a new one built with the current index, and onDestroy releases it.
	 */
	BroadcastReceiver receiver;
	TextView noDataText, haveDataText;
	LinearLayout layoutLeft,layoutRight;
	private View footerView;
	private int index = 0;
	/**
	 * Request body for index 0: Gson writes its fields, sending sid and other_uid as "0" along
	 * with the paging and uid fields set in loadData.
	 */
	public class VOShanDanRequest extends VOBase {
		private static final long serialVersionUID = 628446912646012911L;
		public String sid = "0";
		public String other_uid = "0";

	}
	Handler handler = new MyShowBillHandler(this);

	/**
	 * Hex strings passed to Color.parseColor on each use, for selected and unselected button text.
	 */
	String selectedTextColor = "#ffffff";
	String unselectedTextColor = "#ffd400";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity__my_show_bill);
		
		btnPending = (Button) findViewById(R.id.shaidan_daishai);
		btnPending.setOnClickListener(this);
		btnReview = (Button) findViewById(R.id.shaidan_shenhe);
		btnReview.setOnClickListener(this);
		btnApproved = (Button) findViewById(R.id.shaidan_ok);
		btnApproved.setOnClickListener(this);
		// The tab asked for by the starting intent, defaulting to 0. The two branches below give
		// the buttons the same look that onClick gives them for that tab.
		index = getIntent().getIntExtra("index", 0);
		if (index == 1) {
			btnApproved.setTextColor(Color.parseColor(unselectedTextColor));
			btnPending.setTextColor(Color.parseColor(selectedTextColor));
			btnReview.setTextColor(Color.parseColor(unselectedTextColor));

			btnApproved.setBackgroundResource(R.drawable.duobaorecord_btn_right_unselect);
			btnPending.setBackgroundResource(R.drawable.duobaorecord_btn_left);
			btnReview.setBackgroundResource(R.drawable.duobaorecord_btn_center_unselect);
		} else if (index == 0) {
			btnApproved.setTextColor(Color.parseColor(selectedTextColor));
			btnPending.setTextColor(Color.parseColor(unselectedTextColor));
			btnReview.setTextColor(Color.parseColor(unselectedTextColor));

			btnApproved.setBackgroundResource(R.drawable.duobaorecord_btn_right);
			btnPending.setBackgroundResource(R.drawable.duobaorecord_btn_left_unselect);
			btnReview.setBackgroundResource(R.drawable.duobaorecord_btn_center_unselect);
		} else if (index == 2) {

		}

		refreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_grid);
		listView = refreshListView.getRefreshableView();
		// Only a pull down from the top of the list triggers the refresh listener.
		refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

		View emptyView = LayoutInflater.from(this)
				.inflate(R.layout.activity_empty, null);
		refreshListView.setEmptyView(emptyView);

		footerView = LayoutInflater.from(this).inflate(
				R.layout.tab1_footview, null);
		noDataText = (TextView) footerView
				.findViewById(R.id.noData);
		haveDataText = (TextView) footerView
				.findViewById(R.id.haveData);

		// Added with isSelectable false, so the footer row takes no item clicks; its two text
		// views are kept in fields.
		listView.addFooterView(footerView, null, false);

		listView.setOnScrollListener(new MyShowBillScrollListener(this));


		layoutLeft = (LinearLayout) findViewById(R.id.linearLayout1);
		layoutRight = (LinearLayout) findViewById(R.id.linearLayout2);

		
		// Runs last because setupTab binds the adapter to listView and sends the first request, so
		// the list and footer must already exist.
		setupTab(index);



	}

	private void setupTab(int index) {

		
		// currentPage and totalPages are reset so that paging left over from the previous tab
		// cannot block or skip pages of this one.
		loading = true;
		currentPage = 1;
		totalPages = 0;
		ShaiDanItemCallback shaidanCallback = new ShaiDanItemCallback(this,index);
		WeiShaiDanItemCallback weishaidanCallback = new WeiShaiDanItemCallback(this,index);
		refreshListView.setOnRefreshListener(new MyShowBillRefreshListener(this,index));
		// In the pull-to-refresh library this sets the listener on the same inner list view, so
		// for index 0 and 1 the listener set in the switch below replaces it.
		refreshListView.setOnItemClickListener(new MyShowBillItemClickListener(this));
		switch (index) {
		case 0:
			recordAdapter = new ShaiDanAdapter(Activity_MyShowBill.this, listView, recordList, shaidanCallback);
			listView.setAdapter(recordAdapter);
			listView.setOnItemClickListener(new ShaiDanItemClickListener(this));
			break;
		case 1:
			weiShaiDanAdapter = new ShowBillAdapter(Activity_MyShowBill.this, listView, weiShaiDanList, weishaidanCallback);
			listView.setAdapter(weiShaiDanAdapter);
			listView.setOnItemClickListener(new WeiShaiDanItemClickListener(this));
			break;

		}

		// Type 0 requests page 1 for this index.
		loadData(0,index);
		
		// Without this, each tab switch would leave the earlier receiver registered, and one
		// broadcast would reach several receivers.
		if (receiver != null) {
			context.unregisterReceiver(receiver);
		}
		receiver = new MyShowBillBroadcastReceiver(this,index);

		context.registerReceiver(receiver, new IntentFilter("com.melravik.broadcast.dianzan_pinglun_refresh"));
	}


	@Override
	protected void onDestroy() {
		if (receiver != null) {
			context.unregisterReceiver(receiver);
			receiver = null;
		}
		super.onDestroy();
	}

	// type 1 loads the next page, type 0 reloads from the first page
	void loadData(int type,int index) {

		loading = true;
		if (type == 1) {
			// Example: with totalPages 3 and currentPage 2, the page moves to 3; at currentPage 3
			// the call clears loading and sends nothing. While totalPages is 0, every call
			// advances.
			if (totalPages == 0 || currentPage < totalPages) {
				currentPage++;
			} else {
				loading = false;
				return;
			}
		} else if (type == 0) {
			currentPage = 1;
		}

		switch (index) {
		case 0:
			// maxShowPage "20" asks for 20 rows per page, and the uid is read from Prefs again on
			// every call.
			VOShanDanRequest shaivalue = new VOShanDanRequest();
			shaivalue.currentPage = currentPage + "";
			shaivalue.maxShowPage = "20";
			shaivalue.uid = Prefs.getString(Activity_MyShowBill.this, "user.uid");
			shaivalue.initModelUid(Activity_MyShowBill.this);
			// The dialog is dismissed in this method only when the request cannot be sent.
			showLoadingDialog("正在加载数据...");
			try {
				String request_JsonObject = new Gson().toJson(shaivalue);
				Logger.log("Activity_MyShowBill", "request=" + request_JsonObject.toString());
				// The type goes with the callback, so it is at hand when the response arrives.
				ApiClient.getInstance(Activity_MyShowBill.this).getShaidan(request_JsonObject, new ShaiDanResponseCallback(this,type));
			} catch (UnsupportedEncodingException e) {
			Logger.log("Activity_MyShowBill", "传递的JSon格式不对， json="
						+ new Gson().toJson(shaivalue));
				loading = false;
				e.printStackTrace();
				dismissLoadingDialog();
			}
			break;
		case 1:
			showLoadingDialog("正在加载数据...");
			requestCount++;
			Logger.log("lxc_shai", "" + requestCount);
			VOUser uservalue = new VOUser();
			uservalue.currentPage = "" + currentPage;
			uservalue.maxShowPage = "20";
			uservalue.uid = Prefs.getString(Activity_MyShowBill.this, "user.uid");
			uservalue.initModelUid(Activity_MyShowBill.this);
			try {
				String request_JsonObject1 = new Gson().toJson(uservalue);
				Logger.log("Activity_MyShowBill", "request=" + request_JsonObject1.toString());
				// Same flow as index 0, but with a plain VOUser body and the getNoShaidan call.
				ApiClient.getInstance(Activity_MyShowBill.this).getNoShaidan(request_JsonObject1, new WeiShaiDanResponseCallback(this,type));
			} catch (UnsupportedEncodingException e) {
		Logger.log("Activity_MyShowBill", "传递的JSon格式不对， json="
						+ new Gson().toJson(uservalue));
				loading = false;
				e.printStackTrace();
				dismissLoadingDialog();
			}
			break;
		case 2:

			break;

		}
	}

	@Override
	public void onClick(View v) {
		// Lets CommonActivity handle the click before the tab buttons are checked.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.shaidan_daishai:
			// setupTab runs before the restyling, so the request is already sent when the buttons
			// change colour.
			setupTab(1);
			btnApproved.setTextColor(Color.parseColor(unselectedTextColor));
			btnPending.setTextColor(Color.parseColor(selectedTextColor));
			btnReview.setTextColor(Color.parseColor(unselectedTextColor));

			btnApproved.setBackgroundResource(R.drawable.duobaorecord_btn_right_unselect);
			btnPending.setBackgroundResource(R.drawable.duobaorecord_btn_left);
			btnReview.setBackgroundResource(R.drawable.duobaorecord_btn_center_unselect);
			
			break;
		// Review only changes the button look; no adapter or request is set up.
		case R.id.shaidan_shenhe:
			btnApproved.setTextColor(Color.parseColor(unselectedTextColor));
			btnPending.setTextColor(Color.parseColor(unselectedTextColor));
			btnReview.setTextColor(Color.parseColor(selectedTextColor));

			btnApproved.setBackgroundResource(R.drawable.duobaorecord_btn_right_unselect);
			btnPending.setBackgroundResource(R.drawable.duobaorecord_btn_left_unselect);
			btnReview.setBackgroundResource(R.drawable.duobaorecord_btn_center);
			
			
			break;
		case R.id.shaidan_ok:
			setupTab(0);
			btnApproved.setTextColor(Color.parseColor(selectedTextColor));
			btnPending.setTextColor(Color.parseColor(unselectedTextColor));
			btnReview.setTextColor(Color.parseColor(unselectedTextColor));

			btnApproved.setBackgroundResource(R.drawable.duobaorecord_btn_right);
			btnPending.setBackgroundResource(R.drawable.duobaorecord_btn_left_unselect);
			btnReview.setBackgroundResource(R.drawable.duobaorecord_btn_center_unselect);
	
			break;
		}
	}

}
