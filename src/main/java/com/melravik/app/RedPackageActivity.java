/*
 * Lists the user's red packets in a pull-to-refresh list with two tabs, which request status "1"
 * and status "2". onCreate sets up the views, and then readIntentIndex picks the starting tab from
 * the intent. A tab click, the intent and either pull direction all end in showShortToast, which
 * opens the loading dialog and sends the uid and status as a RedPackage JSON body to getHongbaos.
 * The reply goes to a RedPackageResponseHandler given this activity. The adapter's tag is set to
 * the current status whenever the intent or a click picks one.
 */
package com.melravik.app;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.melravik.app.adapter.RedPackageAdapter;
import com.melravik.app.model.VOBase;
import com.melravik.app.net.ApiClient;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhaisoft.lib.utils.Prefs;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class RedPackageActivity extends CommonActivity implements View.OnClickListener,PullToRefreshBase.OnRefreshListener2{
	PullToRefreshListView listView ;
	/**
	 * 进行中按钮
	 */
	private Button inProgressButton;

	/**
	 * 已结束按钮
	 */
	private Button overButton;
	/**
	 * 返回按钮
	 */
	private ImageView backButton;
	/**
	 * Static, so it is shared by all instances and outlives this screen. readIntentIndex sets it
	 * from the "index" extra each time a screen starts.
	 */
	private static String currentStatus = "1";
	/**
	 * Read once in initViews from the "user.uid" preference and put into each request body.
	 */
	private String uid;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity__my_cloud_pay_recond);
		// initViews must run first, since readIntentIndex uses the adapter, the tab buttons and
		// uid that it sets up.
		initViews();
		readIntentIndex();
	}

	private void initViews() {
		inProgressButton = (Button) findViewById(R.id.button_inprogress);
		inProgressButton.setOnClickListener(this);
		overButton = (Button) findViewById(R.id.button_over);
		overButton.setOnClickListener(this);
		listView = (PullToRefreshListView) findViewById(R.id.pull_refresh_grid);
		// redPackages has a field initialiser, so it is already non-null when onCreate builds the
		// adapter on it.
		adapter = new RedPackageAdapter(this, redPackages);
		listView.setAdapter(adapter);
		View emptyView = LayoutInflater.from(this).inflate(
				R.layout.activity_no_red_package_layout, null);
		listView.setOnItemClickListener(new RedPackageItemClickListener(this));
		listView.setEmptyView(emptyView);
		setTitle(R.string.text_my_red_package);
		backButton = (ImageView) findViewById(R.id.button_back);
		backButton.setOnClickListener(new RedPackageCloseListener(this));
		uid = Prefs.getString(this, "user.uid");
		listView.setOnRefreshListener(this);
	}

	/**
	 * Both colors are parsed with Color.parseColor on each restyle; the chosen tab gets the first
	 * color and the other tab gets the second.
	 */
	String selectedTextColor = "#ffffff";
	String unselectedTextColor = "#ffd400";

	/**
	 * The "index" extra defaults to 0 and the requested status is index+1, so 0 gives "1" and 1
	 * gives "2". Index 0 and 1 restyle the tabs.
	 */
	private void readIntentIndex() {
		if (this.getIntent() != null) {
			int index = this.getIntent().getIntExtra("index", 0);
			selectTab(index);
			// Any other index, say 5, leaves the tab styles untouched but still requests status
			// "6".
			currentStatus = index+1+"";
			adapter.tag = currentStatus;
			this.showShortToast(currentStatus);
		}
	}

	private void selectTab(int index) {
		switch (index) {
		case 0:
			inProgressButton
					.setBackgroundResource(R.drawable.duobaorecord_btn_left);
			overButton
					.setBackgroundResource(R.drawable.duobaorecord_btn_right_unselect);
			inProgressButton.setTextColor(Color.parseColor(selectedTextColor));
			overButton.setTextColor(Color.parseColor(unselectedTextColor));
			break;
		case 1:
			inProgressButton
					.setBackgroundResource(R.drawable.duobaorecord_btn_left_unselect);
			overButton
					.setBackgroundResource(R.drawable.duobaorecord_btn_right);
			inProgressButton.setTextColor(Color.parseColor(unselectedTextColor));
			overButton.setTextColor(Color.parseColor(selectedTextColor));
			break;
		default:

			break;
		}
	}

	@Override
	public void onClick(View v) {
		// Both tab cases apply the same styling as selectTab and send the request; other ids only
		// reach the tag assignment below.
		switch (v.getId()) {
		case R.id.button_inprogress:
			inProgressButton
					.setBackgroundResource(R.drawable.duobaorecord_btn_left);
			overButton
					.setBackgroundResource(R.drawable.duobaorecord_btn_right_unselect);
			inProgressButton.setTextColor(Color.parseColor(selectedTextColor));
			overButton.setTextColor(Color.parseColor(unselectedTextColor));
			currentStatus = "1";
			showShortToast(currentStatus);
			break;
		case R.id.button_over:
			inProgressButton
					.setBackgroundResource(R.drawable.duobaorecord_btn_left_unselect);
			overButton
					.setBackgroundResource(R.drawable.duobaorecord_btn_right);
			inProgressButton.setTextColor(Color.parseColor(unselectedTextColor));
			overButton.setTextColor(Color.parseColor(selectedTextColor));
			currentStatus = "2";
			showShortToast(currentStatus);
			break;

		default:
			break;
		}
		adapter.tag = currentStatus;
	}

	private void showShortToast(String status) {
		RedPackage package_ = new RedPackage();
		package_.uid = uid;
		package_.status = status;
		package_.initModelUid(this);
		showLoadingDialog();
		Gson gson = new Gson();
		// Gson uses the field names of RedPackage and VOBase as the JSON keys.
		String requestJson = gson.toJson(package_);
		try {
			ApiClient.getInstance(this).getHongbaos(requestJson,
					new RedPackageResponseHandler(this));
		} catch (UnsupportedEncodingException e) {
			// On this exception the catch ends the list refresh and closes the dialog; otherwise
			// this method leaves the dialog open.
			listView.onRefreshComplete();
			dismissLoadingDialog();
			e.printStackTrace();
		}
	}

	/**
	 * 红包列表适配器
	 */
	RedPackageAdapter adapter; 

	/**
	 * 红包列表数据
	 */
	List<RedPackage> redPackages = new ArrayList<RedPackage>();

	/**
	 * 红包数据项，也用作请求参数
	 */
	public class RedPackage extends VOBase implements Serializable {
		/**
		 * A fixed serialVersionUID keeps serialized RedPackage objects readable while the fields
		 * stay compatible.
		 */
		private static final long serialVersionUID = -2252412559216338026L;
		/**
		 * 代金券ID
		 */
		public String member_hongbao_id;

		/**
		 * 代金券名称
		 */
		public String name="无可用";

		/**
		 * 代金券金额
		 */
		public String money;

		/**
		 * 代金券状态
		 */
		public String status;

		/**
		 * 代金券剩余失效时间
		 */
		public String sy_shixiao_time;

		/**
		 * 代金券剩余生效时间
		 */
		public String sy_shengxiao_time;

		/**
		 * 代金券图片
		 */
		public String img;
	}

	/**
	 * Pull down and pull up send the same request for currentStatus.
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		showShortToast(currentStatus);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		showShortToast(currentStatus);
		
	}
}
