/*
 * Shows another member's profile page. The activity reads the target uid from a deep link or an
 * intent extra, then requests that member's info and fills the header with name, level badge,
 * avatar and ID. It also drives three tabs that share one pull-to-refresh list, and each tab
 * fetches its own paged data from a different ApiClient endpoint. Separate listener and
 * response-handler objects receive this activity and the tab index. They share its paging fields
 * (currentPage, maxPage, isLoading) and targetUid. Order: onCreate runs initViews then
 * loadUserInfo, and each tab click runs setupTab, which restarts paging through loadPage(0,
 * which).
 */
package com.melravik.app;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melravik.app.adapter.ProductListAdapter2;
import com.melravik.app.adapter.ProductWinnerAdapter;
import com.melravik.app.adapter.ShaiDanAdapter;
import com.melravik.app.config.AppConfig;
import com.melravik.app.model.VOProduct;
import com.melravik.app.model.VOShaiDanRecord;
import com.melravik.app.model.VOShanDanRequest;
import com.melravik.app.model.VOUser;
import com.melravik.app.net.ApiClient;
import com.melravik.app.util.UserHelper;
import com.melravik.app.widget.CircleCropTransform;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhaisoft.lib.utils.Logger;
import com.zhaisoft.lib.utils.Prefs;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * 个人主页
 */
public class Activity_PersonalHomePage extends CommonActivity {


	private ImageView headView;
	private TextView usernameView;
	private TextView groupView;// 等级标志
    private TextView uidView;

	private Button buttonAll;
	private Button buttonInProgress;
	private Button buttonOver;

	PullToRefreshListView refreshListView;
	ListView listView;

	ProductListAdapter2 allAdapter;
	ProductWinnerAdapter inProgressAdapter;
	ShaiDanAdapter overAdapter;

	ProductListAdapter2.MyCloudPayRecordLoadMoreCallback allCallback;
	ProductWinnerAdapter.LoadMoreListener inProgressCallback;
	ShaiDanAdapter.LoadMoreListener overCallback;

	/**
	 * Uid of the member whose page is shown. It is set from the launching intent and later
	 * overwritten by showUserInfo with the uid the server returned.
	 */
	String targetUid = "";
	String loginUid = "";

	VOUser userInfo = new VOUser();
	List<VOProduct> products = new ArrayList<VOProduct>();
	List<VOShaiDanRecord> shaiDanRecords = new ArrayList<VOShaiDanRecord>();

	/**
	 * Paging state shared by all tabs: currentPage is 1-based, and a maxPage of 0 means the page
	 * count is not known yet, so loading the next page is never refused.
	 */
	int currentPage = 1;
	int maxPage = 0;

	boolean isLoading = false;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleBarVisible(false);
		setContentView(R.layout.activity__personal_home_page);
		initToolbar("个人主页");

		// 获取传过来的targetUid
		Intent intent = getIntent();
		String action = intent.getAction();
		// A view intent (deep link) carries the uid as the "uid" query parameter. Any other launch
		// reads the "uid" string extra. With a view intent but no data URI, targetUid stays "".
		if (Intent.ACTION_VIEW.equals(action)) {
			Uri uri = intent.getData();
			if (null != uri) {
				targetUid = uri.getQueryParameter("uid");
			}
		} else {
			targetUid = getIntent().getStringExtra("uid");
		}

		initViews();
		loadUserInfo();
	}

	private void initViews() {
		loginUid = Prefs.getString(Activity_PersonalHomePage.this,
				"user.uid");
		usernameView = (TextView) findViewById(R.id.username);
		groupView = (TextView) findViewById(R.id.group_id);
		uidView = (TextView) findViewById(R.id.uid);

		headView = (ImageView) findViewById(R.id.head_portraits);
		buttonAll = (Button) findViewById(R.id.button_all);
		buttonAll.setOnClickListener(this);
		buttonInProgress = (Button) findViewById(R.id.button_inprogress);
		buttonInProgress.setOnClickListener(this);
		buttonOver = (Button) findViewById(R.id.button_over);
		buttonOver.setOnClickListener(this);

		// ListView
		refreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_grid);
		listView = refreshListView.getRefreshableView();
		// Only pulling down from the top triggers a refresh. Loading further pages goes through
		// the per-tab load-more callbacks instead.
		refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		View emptyView = LayoutInflater.from(this).inflate(R.layout.activity_empty, null);
		refreshListView.setEmptyView(emptyView);
	}

	void setupTab(int which) {
		// Switching tabs discards the old paging position. The next request therefore starts at
		// page 1 with an unknown page count.
		isLoading = true;
		currentPage = 1;
		maxPage = 0;

		// New callbacks are built on every tab switch so each one carries the current tab index.
		allCallback = new HomePageTabListener(this, which);
		inProgressCallback = new HomePageWinnerListener(this, which);
		overCallback = new HomePageShaiDanListener(this, which);

		refreshListView.setOnRefreshListener(new HomePagePullRefreshListener(this, which));

		switch (which) {
		case 0:
			refreshListView.setOnItemClickListener(new HomePageProductClickListener(this));
			break;
		case 1:
			refreshListView.setOnItemClickListener(new HomePageJieXiaoClickListener(this));
			break;
		case 2:
			// The shared-posts tab attaches its click listener to the inner ListView, while the
			// other two attach theirs to the PullToRefreshListView wrapper.
			listView.setOnItemClickListener(new ShaiDanItemClickListener2(this));
			break;
		default:
			break;
		}

		// Refresh type 0 forces page 1 for the chosen tab.
		loadPage(0, which);
	}

	final void showUserInfo() {
		usernameView.setText(userInfo.username);
		// Group ids "1" to "6" each pick a badge background and text colour. Any other value
		// leaves whatever background and colour the badge already had, though the label text below
		// is still replaced.
		if ("1".equals(userInfo.groupid)) {
			groupView
					.setBackgroundResource(R.drawable.personal_level_bg_white);
			groupView.setTextColor(Color.parseColor("#ffaa00"));
		} else if ("2".equals(userInfo.groupid)) {
			groupView
					.setBackgroundResource(R.drawable.personal_level_bg_green);
			groupView.setTextColor(Color.parseColor("#ffffff"));
		} else if ("3".equals(userInfo.groupid)) {
			groupView.setBackgroundResource(R.drawable.personal_level_bg_blue);
			groupView.setTextColor(Color.parseColor("#ffffff"));
		} else if ("4".equals(userInfo.groupid)) {
			groupView
					.setBackgroundResource(R.drawable.personal_level_bg_purple);
			groupView.setTextColor(Color.parseColor("#ffffff"));
		} else if ("5".equals(userInfo.groupid)) {
			groupView
					.setBackgroundResource(R.drawable.personal_level_bg_orange);
			groupView.setTextColor(Color.parseColor("#ffffff"));
		} else if ("6".equals(userInfo.groupid)) {
			groupView.setBackgroundResource(R.drawable.personal_level_bg_yellow);
			groupView.setTextColor(Color.parseColor("#ffffff"));
		}
		// For example, groupid "3" gives a blue badge with white text reading "lv3 " followed by
		// groupName.
		groupView.setText("lv" + userInfo.groupid + " " + userInfo.groupName);
		
		loadAvatar(userInfo.img, headView);

		uidView.setText("ID：" + userInfo.uid);

		// Later tab requests query this server-confirmed uid rather than the raw intent value.
		targetUid = userInfo.uid;
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);

		switch (view.getId()) {
		case R.id.button_all:
			// The tab load is started first. The three buttons are then restyled so that only the
			// chosen one shows its selected background.
			setupTab(0);
			buttonAll.setBackgroundResource(R.drawable.duobaorecord_btn_left);
			buttonInProgress
					.setBackgroundResource(R.drawable.lxc_btn_center_unselect);
			buttonOver
					.setBackgroundResource(R.drawable.duobaorecord_btn_right_unselect);
			break;
		case R.id.button_inprogress:
			setupTab(1);
			buttonAll
					.setBackgroundResource(R.drawable.duobaorecord_btn_left_unselect);
			buttonInProgress
					.setBackgroundResource(R.drawable.duobaorecord_btn_center);
			buttonOver
					.setBackgroundResource(R.drawable.duobaorecord_btn_right_unselect);
			break;
		case R.id.button_over:
			setupTab(2);
			buttonAll
					.setBackgroundResource(R.drawable.duobaorecord_btn_left_unselect);
			buttonInProgress
					.setBackgroundResource(R.drawable.lxc_btn_center_unselect);
			buttonOver.setBackgroundResource(R.drawable.duobaorecord_btn_right);
			break;
		default:
			break;
		}// end switch

	}

	/**
	 * 加载用户数据
	 */
	public void loadUserInfo() {
		VOUser model = new VOUser();
		// Viewing someone else's data sends uid "0" and puts the target in other_uid. The model is
		// serialised with Gson, and the reply goes to a handler holding this activity.
		model.uid = "0";
		model.other_uid = targetUid;
		model.initModelNoUid(Activity_PersonalHomePage.this);

		Gson gson = new Gson();
		String json = gson.toJson(model);
		Logger.log("Activity_PersonalHomePage", "request_JsonObject=" + json);
		try {
			ApiClient.getInstance(Activity_PersonalHomePage.this).getMemberInfoById(json, new UserInfoResponseHandler(Activity_PersonalHomePage.this));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 加载列表数据
	 * 
	 * @param refreshType 0 从第一页加载, 1 加载下一页
	 */
	void loadPage(int refreshType, final int whichPage) {
		final Gson gson = new Gson();
		isLoading = true;

		// Refresh type 1 advances one page unless the last known page is reached. For example,
		// with maxPage 3, currentPage 3 returns at once and clears isLoading, while currentPage 2
		// becomes 3. Refresh type 0 resets to page 1, and any other value keeps currentPage as it
		// is.
		if (refreshType == 1) {
			if (maxPage != 0 && currentPage >= maxPage) {
				isLoading = false;
				return;
			} else {
				currentPage = currentPage + 1;
			}
		} else if (refreshType == 0) {
			currentPage = 1;
		}

		switch (whichPage) {
		case 0:
			showLoadingDialog("正在加载数据...");
			VOUser all = new VOUser();
			all.uid = "0";
			all.other_uid = targetUid;
			all.currentPage = "" + currentPage;
			// All three tabs request 20 rows per page.
			all.maxShowPage = "20";
			all.type = "0";
			all.initModelNoUid(Activity_PersonalHomePage.this);
			String allString = gson.toJson(all);
			Logger.log("Activity_PersonalHomePage", "request="
					+ allString.toString());

			try {
				// The response handler gets refreshType so that it can tell a fresh first page
				// from an appended one.
				ApiClient.getInstance(Activity_PersonalHomePage.this).findMemberGoRecordByUid(allString, new ProductPageResponseHandler(Activity_PersonalHomePage.this, refreshType));
			} catch (UnsupportedEncodingException e) {
				// If the request can't be built, this clears the loading flag and closes the
				// dialog opened above. Otherwise both would stay set with no response coming to
				// reset them.
				isLoading = false;
				e.printStackTrace();
				dismissLoadingDialog();
			}

			break;

		case 1:
			isLoading = true;
			showLoadingDialog("正在加载数据...");
			VOUser bk = new VOUser();
			bk.uid = "0";
			bk.other_uid = targetUid;
			bk.currentPage = "" + currentPage;
			bk.maxShowPage = "20";
			bk.initModelNoUid(Activity_PersonalHomePage.this);
			String bkString = gson.toJson(bk);
			try {
				ApiClient.getInstance(Activity_PersonalHomePage.this).getMemberZhongjiangList(bkString, new ActiveProductResponseHandler(Activity_PersonalHomePage.this, refreshType));
			} catch (UnsupportedEncodingException e) {
				Logger.log("Activity_PersonalHomePage",
						"传递的JSon格式不对， json=" + gson.toJson(bk));
				e.printStackTrace();
				isLoading = false;
				dismissLoadingDialog();
			}
			break;
		case 2:
			isLoading = true;
			showLoadingDialog("正在加载数据...");
			VOShanDanRequest request = new VOShanDanRequest();
			request.currentPage = "" + currentPage;
			request.maxShowPage = "20";
			// 判断是不是自己登录的账号
			boolean isMe = UserHelper.isCurrentUser(
					Activity_PersonalHomePage.this, targetUid);
			// When the target is the logged-in user, the request goes as that user through
			// initModelUid. Otherwise it follows the same uid "0" / other_uid pattern as the other
			// tabs.
			if (isMe) {
				request.uid = targetUid;
				request.initModelUid(Activity_PersonalHomePage.this);
			} else {
				request.uid = "0";
				request.other_uid = targetUid;
				request.initModelNoUid(Activity_PersonalHomePage.this);
			}

			String requestString = gson.toJson(request);
			try {
				ApiClient.getInstance(Activity_PersonalHomePage.this).getShaidan(requestString, new ShaiDanPageResponseHandler(Activity_PersonalHomePage.this, refreshType));
			} catch (UnsupportedEncodingException e) {
				Logger.log("Activity_PersonalHomePage",
						"传递的JSon格式不对， json=" + gson.toJson(request));
				e.printStackTrace();
				isLoading = false;
				dismissLoadingDialog();
			}
			break;
		default:
			break;
		}
	}

	private void loadAvatar(String url, ImageView v) {
		String realUrl = url;

		// Relative image paths get AppConfig.IMG_URL_PREFIX prepended. For example, "img/a.jpg"
		// becomes the prefix followed by "img/a.jpg". The test uses contains, not startsWith, and
		// url must be non-null because contains is called on it.
		if (!url.contains("http://") && !url.contains("https://")) {
			realUrl = AppConfig.IMG_URL_PREFIX + realUrl;
		}

		// Glide is bound to the application context rather than the activity. It shows a loading
		// drawable while fetching and a default icon on failure, and crops the image to a circle.
		Glide.with(BaseApplication.getInstance().getApplicationContext())
				.load(realUrl).fitCenter()
				.placeholder(R.drawable.loading)
				.error(R.drawable.icon_default)
				.dontAnimate()
				.transform(new CircleCropTransform(Activity_PersonalHomePage.this))
				.into(v);
	}

    /**
     * The handler is created during field initialisation with a reference to this activity.
     */
    Handler handler22=new  PersonalListHandler(Activity_PersonalHomePage.this);

}
