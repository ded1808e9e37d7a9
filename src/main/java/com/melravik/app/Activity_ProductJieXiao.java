/*
 * Shows the details of one finished or counting-down product period: it takes a VOProduct from the
 * launching intent, builds a pull-to-refresh list with an inflated header for the product, the
 * member recorded on it and the signed-in user's own codes, and fills that list with join records
 * one page at a time. Loading follows a fixed order: onCreate invokes a refresh listener by hand,
 * bindProductData fills the header from the loaded product, and then either loadMyJoin asks for
 * the user's codes or loadPage(0) asks for the first page of records. When the header countdown
 * ends, onCountDownFinish switches the header to its finished style and starts a new refresh.
 * Activity results either add a cart entry (request 1000) or fetch the product again
 * (payRequestCode).
 */
package com.melravik.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melravik.app.adapter.JoinRecordAdapter;
import com.melravik.app.database.CartDao;
import com.melravik.app.config.AppConfig;
import com.melravik.app.config.OrderStatusUtil;
import com.melravik.app.model.VODuobaoRecord;
import com.melravik.app.model.VOFollow;
import com.melravik.app.model.VOOrder;
import com.melravik.app.model.VOProduct;
import com.melravik.app.model.VOProduct_Request;
import com.melravik.app.net.ApiClient;
import com.melravik.app.util.DateFormatUtil;
import com.melravik.app.util.UrlOpener;
import com.melravik.app.widget.CircleCropTransform;
import com.melravik.app.widget.RushBuyCountDownTimerView;
import com.melravik.app.widget.RushBuyCountDownTimerViewForDetail;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.zhaisoft.lib.utils.Logger;
import com.zhaisoft.lib.utils.Prefs;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * Listens to clicks on its own header and bottom-bar views and to the countdown view's callbacks.
 * Most fields are package-private, so other classes in this package can reach them, including the
 * listener and handler objects that are constructed with this activity.
 */
public class Activity_ProductJieXiao extends CommonActivity implements View.OnClickListener,
		RushBuyCountDownTimerView.CountDownCallback {
	PullToRefreshListView refreshList;

	private TextView periodText, statusText;
	TextView titleText, beginTimeText;
	ImageView productImage, tenYuanImage, avatarImage;
	private ImageView headImage;

	TextView usernameText, idText;
	TextView ipText, drawTimeText, joinCountText, luckyCodeText;
	TextView myNumberText;
	Button ongoingButton;
	ImageButton calculateButton;
	TextView seeCalculateText;
	private TextView offShelfText;
	private TextView myJoinCountText, numberView1, numberView2, numberView3, numberView4, numberView5, numberView6,
			viewCodeText;
	LinearLayout counterLayout, winnerLayout, luckyNumberLayout, productContentLayout, shaidanListLayout,
			joinListLayout, goButtonLayout, loginButtonLayout, pastPeriodLayout, finishedBottomLayout;
	LinearLayout myCanyuLayout, myCanyu2Layout, myCanyuTotalLayout;
	RelativeLayout noCanyuLayout;
	View headerView;
	private ListView innerListView;
	JoinRecordAdapter adapter;
	VOProduct product;
	private String userId;
	BroadcastReceiver receiver;
	/**
	 * Differs from requestCode (1000), which lets onActivityResult tell the two kinds of result
	 * apart.
	 */
	public final int payRequestCode = 1001; // 付款requestCode
	protected final String logTag = "Activity_ProductJieXiao";
	/**
	 * Keeps "0" unless a VOProduct from the intent supplies buyok_to_tab1. The back button and the
	 * back key send the tab broadcast only when this value equals "1".
	 */
	private String fromTab = "0";

	// 添加参数代表是否有tab
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_jiexiao);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		styleToolbarTitle(toolbar);
		getSupportActionBar().setTitle("揭晓详情");
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// There are two launch forms. A non-empty "pid" extra builds a stub VOProduct with sid
		// "0". Otherwise a serialized VOProduct is expected under its class name, and only that
		// form sets fromTab.
		if (getIntent().getExtras() != null) {
			String pid = getIntent().getExtras().getString("pid");
			if (TextUtils.isEmpty(pid)) {
				product = (VOProduct) getIntent().getExtras().getSerializable(VOProduct.class.getName());
				fromTab = product.buyok_to_tab1;
			} else {
				product = new VOProduct();
				product.pid = pid;
				product.sid = "0";
			}
		} else {
			product = (VOProduct) getIntent().getExtras().getSerializable(VOProduct.class.getName());
		}

		userId = Prefs.getString(this, "user.uid");
		// This must run before the refresh below, because initViews creates refreshList and the
		// adapter that the loaded records feed.
		initViews();
		// Starts the first load by putting the list into its refreshing state and calling the
		// refresh listener (the served pull-to-refresh 2.1.1 calls it only on a finger pull).
		refreshList.setRefreshing(true);
		new ProductJieXiaoRefreshListener(this).onPullDownToRefresh(refreshList);
	}

	/**
	 * Header widgets are looked up in headerView and bottom-bar widgets in the activity layout.
	 * Moving a view from one layout to the other also means changing which root its findViewById
	 * call uses.
	 */
	private void initViews() {
		refreshList = (PullToRefreshListView) findViewById(R.id.all_canyu_list);
		headerView = LayoutInflater.from(this).inflate(R.layout.activity_product_jiexiao_header, null);

		innerListView = refreshList.getRefreshableView();
		// ListView before Android 4.4 rejects addHeaderView once an adapter has been set, so this
		// call has to stay ahead of setAdapter further down.
		innerListView.addHeaderView(headerView);
		innerListView.setBackgroundColor(0xa7eeeeee);
		innerListView.setDivider(new ColorDrawable(Color.TRANSPARENT));
		innerListView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		headerView.setPadding(0, 0, 0, 30);

		// Only pulling down is enabled. Further pages are requested through the loadMoreCallback
		// handed to the adapter, not by pulling from the end.
		refreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

		ProductJieXiaoLoadMoreCallback loadMoreCallback = new ProductJieXiaoLoadMoreCallback(this);
		// records is declared further down in the class. It is already a list here because field
		// initialisers run before onCreate.
		adapter = new JoinRecordAdapter(this, innerListView, records, loadMoreCallback);

		refreshList.setOnRefreshListener(new ProductJieXiaoRefreshListener(this));
		initEmptyView(innerListView);
		this.retryText.setOnClickListener(new ProductJieXiaoClickListener(this));
		innerListView.setAdapter(adapter);
		luckyNumberLayout = (LinearLayout) headerView.findViewById(R.id.linearlayout_lukeynumber);
		beginTimeText = (TextView) headerView.findViewById(R.id.begin_time);
		beginTimeText.setVisibility(View.GONE);

		joinListLayout = (LinearLayout) headerView.findViewById(R.id.linearlayout_join_list);
		joinListLayout.setOnClickListener(this);
		pastPeriodLayout = (LinearLayout) headerView.findViewById(R.id.linearlayout_wangqi_jiexiao);
		pastPeriodLayout.setOnClickListener(this);

		myCanyuLayout = (LinearLayout) headerView.findViewById(R.id.linearLayout_mycanyu);
		myCanyu2Layout = (LinearLayout) headerView.findViewById(R.id.linearLayout_mycanyu2);
		myCanyuTotalLayout = (LinearLayout) headerView.findViewById(R.id.linearLayout_mycanyutotal);
		noCanyuLayout = (RelativeLayout) headerView.findViewById(R.id.linearLayout_nocanyu);
		myJoinCountText = (TextView) headerView.findViewById(R.id.mycanyutotal);

		productContentLayout = (LinearLayout) headerView.findViewById(R.id.linearlayout_product_content);
		productContentLayout.setOnClickListener(this);
		shaidanListLayout = (LinearLayout) headerView.findViewById(R.id.linearlayout_shaidan_list);
		shaidanListLayout.setOnClickListener(this);

		periodText = (TextView) headerView.findViewById(R.id.textView_product_qishu);
		statusText = (TextView) headerView.findViewById(R.id.textView_product_status);
		productImage = (ImageView) headerView.findViewById(R.id.imageView_icon);
		tenYuanImage = (ImageView) headerView.findViewById(R.id.image_tenyuan);
		titleText = (TextView) headerView.findViewById(R.id.textView_product_title);
		priceText = (TextView) headerView.findViewById(R.id.textView_product_price);
		headImage = (ImageView) headerView.findViewById(R.id.image_head);
		myNumberText = (TextView) headerView.findViewById(R.id.textView_mynumber);
		countDownView = (RushBuyCountDownTimerViewForDetail) headerView.findViewById(R.id.timerView);
		// The countdown is reset and given this activity as its callback before bindProductData
		// calls setTime and start. This is what routes its end to onCountDownFinish.
		countDownView.reset();
		counterLayout = (LinearLayout) headerView.findViewById(R.id.linearlayout_counter);
		winnerLayout = (LinearLayout) headerView.findViewById(R.id.linearlayout_zhongjiang);
		countDownView.setTimerCallBack(this);

		ongoingButton = (Button) findViewById(R.id.button_ongoing);
		goButtonLayout = (LinearLayout) findViewById(R.id.linearlayout_button_go);
		offShelfText = (TextView) findViewById(R.id.text_xiajia);
		finishedBottomLayout = (LinearLayout) findViewById(R.id.linear_bottom_jiexiaozhong);
		ongoingButton.setOnClickListener(this);
		goButtonLayout.setOnClickListener(this);
		loginButtonLayout = (LinearLayout) headerView.findViewById(R.id.button_tologin);
		loginButtonLayout.setOnClickListener(this);

		seeCalculateText = (TextView) headerView.findViewById(R.id.button_seeCalculate);
		seeCalculateText.setOnClickListener(this);
		seeCalculateText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
		calculateButton = (ImageButton) headerView.findViewById(R.id.button_calculate_method);
		calculateButton.setOnClickListener(this);
		avatarImage = (ImageView) headerView.findViewById(R.id.icon);
		avatarImage.setOnClickListener(this);
		usernameText = (TextView) headerView.findViewById(R.id.textView_username);
		usernameText.setOnClickListener(this);
		idText = (TextView) headerView.findViewById(R.id.textView_id);
		ipText = (TextView) headerView.findViewById(R.id.textView_ip);
		drawTimeText = (TextView) headerView.findViewById(R.id.textView_jiexiaoshijian);
		joinCountText = (TextView) headerView.findViewById(R.id.textView_canyucishu);
		luckyCodeText = (TextView) headerView.findViewById(R.id.textView_xinyunma);
		// The bottom bar starts hidden. bindProductData shows it only when shopGoingObject.qishu
		// can be read without an exception.
		finishedBottomLayout.setVisibility(View.GONE);
	}

	VOFollow follow = new VOFollow();
	Handler handler24 = new ProductJieXiaoRecordHandler(this);
	/**
	 * pageIndex counts from 1. While pageCount is 0, loadPage(1) always moves forward. Once
	 * pageCount is positive, moving forward stops at pageCount.
	 */
	int pageIndex = 1;
	int pageCount = 0;
	/**
	 * Set to true whenever loadPage or reloadAfterPay starts. In this file it is set back to false
	 * only on the early return and on the encoding-failure paths.
	 */
	boolean loading = false;
	List<VODuobaoRecord> records = new ArrayList<VODuobaoRecord>();
	/**
	 * Must stay equal to the literal case 1000 in onActivityResult. Changing one of them means
	 * changing the other.
	 */
	final int requestCode = 1000;

	// loadType: 1 加载下一页，0 从第一页重新加载
	void loadPage(int loadType) {
		loading = true;
		// Example: with pageIndex 3 and pageCount 5, page 4 is requested. With pageIndex 5 and
		// pageCount 5, nothing is sent and loading goes back to false. A loadType other than 0 or
		// 1 sends the current page again.
		if (loadType == 1) {
			if (pageCount == 0 || pageIndex < pageCount) {
				pageIndex++;
			} else {
				loading = false;
				return;
			}
		} else if (loadType == 0) {
			pageIndex = 1;
		}
		// Paging is passed by changing the shared product object. These values therefore stay set
		// on product and go along whenever product is serialized later, for example into an
		// intent.
		product.currentPage = "" + pageIndex;
		product.maxShowPage = "10";
		product.initModelNoUid(this);
		String jsonString = new Gson().toJson(product);
		try {
			// The handler receives loadType together with this activity.
			ApiClient.getInstance(this).getShopGoRecord(jsonString,
					new ProductJieXiaoRecordsHandler(this, loadType));
		} catch (UnsupportedEncodingException e) {
			Logger.log(logTag, "传递的JSon格式不对， json=" + new Gson().toJson(product));
			loading = false;
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		// The null check on countDownView covers the case where the activity is destroyed before
		// initViews has created the timer view.
		unregisterBroadcast();
		if (countDownView != null)
			countDownView.cancel();
		super.onDestroy();
	}

	private void unregisterBroadcast() {
		if (receiver != null)
			unregisterReceiver(receiver);
	}

	TextView priceText;
	RushBuyCountDownTimerViewForDetail countDownView;

	/**
	 * This runs once a product has been loaded. If shengyu_renshu is positive it hands over to
	 * Activity_ProductDetail and finishes. Otherwise it draws the image, the member, the period
	 * state and the bottom bar, then starts the next load.
	 */
	final void bindProductData() {
		// A shengyu_renshu that is not a number throws before anything is drawn. A value such as
		// "3" opens the detail screen for a result and closes this one.
		if (Integer.parseInt(product.shengyu_renshu) > 0) {
			Intent intent = new Intent(Activity_ProductJieXiao.this, Activity_ProductDetail.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable(VOProduct.class.getName(), product);
			intent.putExtras(bundle);
			startActivityForResult(intent, requestCode);
			finish();
			return;
		}
		Glide.with(BaseApplication.getInstance().getApplicationContext())
				.load((product.thumb.contains("http://") || product.thumb.contains("https://")) ? product.thumb : AppConfig.IMAGE_URL_PREFIX + product.thumb).fitCenter()
				.placeholder(com.melravik.app.R.drawable.image_loading)
				.error(com.melravik.app.R.drawable.noimage).dontAnimate().into(productImage);
		// The member image is always prefixed and is drawn through a circular crop transform.
		Glide.with(BaseApplication.getInstance().getApplicationContext())
				.load(AppConfig.IMAGE_URL_PREFIX + product.member_object.img).fitCenter()
				.placeholder(com.melravik.app.R.drawable.loading)
				.error(com.melravik.app.R.drawable.noimage)
				.dontAnimate().transform(new CircleCropTransform(this)).into(avatarImage);
		usernameText.setText("   " + product.member_object.username);
		idText.setText(Html.fromHtml("用户ID:&nbsp;&nbsp;&nbsp;" + product.member_object.uid + " (唯一不变标识)"));
		// An empty or blank user_ip shows the fallback text. A comma-separated value keeps only
		// the part before the first comma, so "a,b" shows "a".
		if (product.member_object.user_ip.equals("") || TextUtils.isEmpty(product.member_object.user_ip.trim())) {
			ipText.setText("没有获取到该用户的地址");
		}
		if (!product.member_object.user_ip.equals("")) {
			if (product.member_object.user_ip.contains(",")) {
				ipText.setText("" + product.member_object.user_ip.substring(0, product.member_object.user_ip.indexOf(",")));
			} else {
				ipText.setText("" + product.member_object.user_ip);
			}
		}
		drawTimeText.setText(DateFormatUtil.formatDate(product.q_end_time));
		joinCountText.setText(Html.fromHtml("本期参与:&nbsp;&nbsp;&nbsp;&nbsp;<font color = '#ff0000'> "
				+ product.member_object.gonumber + "次</font>"));
		luckyCodeText.setText(Html.fromHtml("幸运号码:&nbsp;&nbsp;&nbsp;<font color = '#ff0000'>" + product.q_user_code
				+ "</font>"));

		// The value is parsed as a double and truncated: "1.00" hides tenYuanImage, "10.00" shows
		// it, and any other value leaves its visibility unchanged.
		if ((int) Double.parseDouble(product.increasing_price) == 1) {
			tenYuanImage.setVisibility(View.GONE);
		} else if ((int) Double.parseDouble(product.increasing_price) == 10) {
			tenYuanImage.setVisibility(View.VISIBLE);
		}
		// The value is truncated toward zero, so "125.7" becomes 125. A positive result shows the
		// yellow countdown style and starts the timer with that number. Zero or below shows the
		// green finished style and the member block.
		int shengyuTime = (int) Double.parseDouble(product.shengyu_time);
		if (shengyuTime > 0) {
			titleText.setText(Html.fromHtml(product.title));
			periodText.setText(product.qishu + "期");
			statusText.setText("倒计时");
			periodText.setTextColor(0xffffb001);
			statusText.setBackgroundResource(R.drawable.bg_status_yellow);
			periodText.setBackgroundResource(R.drawable.bg_status_yellow_white);

			counterLayout.setVisibility(View.VISIBLE);
			winnerLayout.setVisibility(View.GONE);
			countDownView.setTime(shengyuTime);
			countDownView.start();
		} else {
			titleText.setText(Html.fromHtml(product.title));
			periodText.setText(product.qishu + "期");
			statusText.setText("已揭晓");
			periodText.setTextColor(0xff9bcd9b);
			statusText.setBackgroundResource(R.drawable.bg_status_green);
			periodText.setBackgroundResource(R.drawable.bg_status_green_white);

			counterLayout.setVisibility(View.GONE);
			winnerLayout.setVisibility(View.VISIBLE);
		}
		// Reading shopGoingObject.qishu serves as the test. If it throws, for example because
		// shopGoingObject is null, the catch hides the bottom bar, shows offShelfText and switches
		// the status label.
		try {
			ongoingButton.setText(product.shopGoingObject.qishu + "期正在火热进行中...");
			ongoingButton.setEnabled(true);
			finishedBottomLayout.setVisibility(View.VISIBLE);
			offShelfText.setVisibility(View.GONE);
		} catch (Exception e) {
			finishedBottomLayout.setVisibility(View.GONE);
			offShelfText.setVisibility(View.VISIBLE);
			statusText.setText("已下架");
			statusText.setBackgroundResource(R.drawable.bg_status_green);
			periodText.setBackgroundResource(R.drawable.bg_status_green_white);
			e.printStackTrace();
		}

		// On the signed-in path only loadMyJoin is called here, so this method does not request
		// the first page of records for signed-in users.
		if (!TextUtils.isEmpty(Prefs.getString(this, "user.uid"))) loadMyJoin();
		else loadPage(0);
	}

	private void loadMyJoin() {
		if (Prefs.getString(this, "user.uid").equals("")) {
			myCanyuLayout.setVisibility(View.GONE);
			myCanyu2Layout.setVisibility(View.GONE);
			myCanyuTotalLayout.setVisibility(View.GONE);
			noCanyuLayout.setVisibility(View.VISIBLE);
		} else {
			// The request carries the product pid and the stored uid, and initModelUid fills in
			// the rest before Gson serializes it.
			VOProduct_Request request = new VOProduct_Request();
			request.pid = product.pid;
			request.uid = Prefs.getString(this, "user.uid");
			request.initModelUid(this);
			String jsonString = new Gson().toJson(request);
			Logger.log("lxc_getMyCanyuThread", "request_JsonObject=" + jsonString);
			try {
				ApiClient.getInstance(this).getMemberGoucode(jsonString,
						new ProductJieXiaoParticipantsHandler(this));
			} catch (UnsupportedEncodingException e) {
				showToast("传递的JSon格式不对， json=" + new Gson().toJson(request));
				e.printStackTrace();
				// On encoding failure the record list is still loaded, so the screen does not stay
				// without records.
				loadPage(0);
			}
		}
	}

	/**
	 * Lays the comma-separated code string out in two rows of equal cells, each a quarter of the
	 * display width. The first row holds a label and up to three codes. The second row holds up to
	 * three more, with blank cells as padding, and the link to view the codes always comes last.
	 */
	protected void showShortToast(String chongId) {
		// 获得屏幕的宽度
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();
		TextView qihao = null;
		// Both rows are cleared first, so calling this again replaces the cells instead of adding
		// duplicates.
		myCanyuLayout.removeAllViews();
		myCanyu2Layout.removeAllViews();
		// String.split drops trailing empty pieces, so "11,12," counts 2. The count written to
		// myJoinCountText is the number of pieces, so "11,12,13" shows 3.
		String chongIds[] = chongId.split(",");
		final int len = chongIds.length;
		myJoinCountText.setText(Html.fromHtml("本期你已参与<font color='#ff0000'>" + len + "</font>次"));
		qihao = new TextView(context);
		qihao.setText("夺宝号码");
		qihao.setWidth(width / 4);
		qihao.setTextColor(Color.parseColor("#999999"));

		viewCodeText = new TextView(context);
		viewCodeText.setText("查看夺宝码");
		viewCodeText.setTextColor(Color.parseColor("#1b77ff"));
		viewCodeText.setWidth(width / 4);

		TextView blank1 = new TextView(context);
		blank1.setText("");
		blank1.setWidth(width / 4);
		TextView blank2 = new TextView(context);
		blank2.setText("");
		blank2.setWidth(width / 4);
		TextView blank3 = new TextView(context);
		blank3.setText("");
		blank3.setWidth(width / 4);

		numberView1 = new TextView(context);
		numberView1.setWidth(width / 4);
		numberView1.setTextColor(Color.parseColor("#999999"));

		numberView2 = new TextView(context);
		numberView2.setWidth(width / 4);
		numberView2.setTextColor(Color.parseColor("#999999"));

		numberView3 = new TextView(context);
		numberView3.setWidth(width / 4);
		numberView3.setTextColor(Color.parseColor("#999999"));

		numberView4 = new TextView(context);
		numberView4.setWidth(width / 4);
		numberView4.setTextColor(Color.parseColor("#999999"));

		numberView5 = new TextView(context);
		numberView5.setWidth(width / 4);
		numberView5.setTextColor(Color.parseColor("#999999"));

		numberView6 = new TextView(context);
		numberView6.setWidth(width / 4);
		numberView6.setTextColor(Color.parseColor("#999999"));

		// Up to two codes fit in the first row together with the label and the link, so the second
		// row is hidden.
		if (len <= 2) {
			myCanyu2Layout.setVisibility(View.GONE);
		} else {
			myCanyu2Layout.setVisibility(View.VISIBLE);

		}
		String[] lukyNumbers = chongId.split(",");
		// Cases 1 to 6 place exactly len codes. For example, 4 gives a first row of label, c1, c2,
		// c3 and a second row of c4, blank, blank, link. Above six, only the first six are shown,
		// but the listener still receives the full chongId string.
		if (len <= 6) {
			switch (len) {
				case 1:
					numberView1.setText(lukyNumbers[0]);
					myCanyuLayout.addView(qihao);
					myCanyuLayout.addView(numberView1);
					myCanyuLayout.addView(blank1);
					myCanyuLayout.addView(viewCodeText);
					break;
				case 2:
					numberView1.setText(lukyNumbers[0]);
					numberView2.setText(lukyNumbers[1]);
					myCanyuLayout.addView(qihao);
					myCanyuLayout.addView(numberView1);
					myCanyuLayout.addView(numberView2);
					myCanyuLayout.addView(viewCodeText);
					break;
				case 3:
					numberView1.setText(lukyNumbers[0]);
					numberView2.setText(lukyNumbers[1]);
					numberView3.setText(lukyNumbers[2]);
					myCanyuLayout.addView(qihao);
					myCanyuLayout.addView(numberView1);
					myCanyuLayout.addView(numberView2);
					myCanyuLayout.addView(numberView3);
					myCanyu2Layout.addView(blank1);
					myCanyu2Layout.addView(blank2);
					myCanyu2Layout.addView(blank3);
					myCanyu2Layout.addView(viewCodeText);
					break;
				case 4:
					numberView1.setText(lukyNumbers[0]);
					numberView2.setText(lukyNumbers[1]);
					numberView3.setText(lukyNumbers[2]);
					numberView4.setText(lukyNumbers[3]);
					myCanyuLayout.addView(qihao);
					myCanyuLayout.addView(numberView1);
					myCanyuLayout.addView(numberView2);
					myCanyuLayout.addView(numberView3);
					myCanyu2Layout.addView(numberView4);
					myCanyu2Layout.addView(blank1);
					myCanyu2Layout.addView(blank2);
					myCanyu2Layout.addView(viewCodeText);
					break;
				case 5:
					numberView1.setText(lukyNumbers[0]);
					numberView2.setText(lukyNumbers[1]);
					numberView3.setText(lukyNumbers[2]);
					numberView4.setText(lukyNumbers[3]);
					numberView5.setText(lukyNumbers[4]);
					myCanyuLayout.addView(qihao);
					myCanyuLayout.addView(numberView1);
					myCanyuLayout.addView(numberView2);
					myCanyuLayout.addView(numberView3);
					myCanyu2Layout.addView(numberView4);
					myCanyu2Layout.addView(numberView5);
					myCanyu2Layout.addView(blank1);
					myCanyu2Layout.addView(viewCodeText);
					break;
				case 6:
					numberView1.setText(lukyNumbers[0]);
					numberView2.setText(lukyNumbers[1]);
					numberView3.setText(lukyNumbers[2]);
					numberView4.setText(lukyNumbers[3]);
					numberView5.setText(lukyNumbers[4]);
					numberView6.setText(lukyNumbers[5]);
					myCanyuLayout.addView(qihao);
					myCanyuLayout.addView(numberView1);
					myCanyuLayout.addView(numberView2);
					myCanyuLayout.addView(numberView3);
					myCanyu2Layout.addView(numberView4);
					myCanyu2Layout.addView(numberView5);
					myCanyu2Layout.addView(numberView6);
					myCanyu2Layout.addView(viewCodeText);
					break;
			}
		} else {
			numberView1.setText(lukyNumbers[0]);
			numberView2.setText(lukyNumbers[1]);
			numberView3.setText(lukyNumbers[2]);
			numberView4.setText(lukyNumbers[3]);
			numberView5.setText(lukyNumbers[4]);
			numberView6.setText(lukyNumbers[5]);
			myCanyuLayout.addView(qihao);
			myCanyuLayout.addView(numberView1);
			myCanyuLayout.addView(numberView2);
			myCanyuLayout.addView(numberView3);
			myCanyu2Layout.addView(numberView4);
			myCanyu2Layout.addView(numberView5);
			myCanyu2Layout.addView(numberView6);
			myCanyu2Layout.addView(viewCodeText);
		}
		viewCodeText.setOnClickListener(new LuckyNumberClickListener(this, chongId));

	}

	@Override
	public void onReload() {
		refreshList.setRefreshing();
		new ProductJieXiaoRefreshListener(this).onPullDownToRefresh(refreshList);
	}

	/**
	 * Fetches the product detail again by pid alone. On encoding failure it clears loading, hides
	 * the bottom bar, shows the network error view and ends the refresh, so the list does not stay
	 * in its refreshing state.
	 */
	final void reloadAfterPay() {
		loading = true;
		VOProduct_Request request = new VOProduct_Request();
		request.pid = product.pid;
		request.initModelNoUid(context);
		String jsonString = new Gson().toJson(request);
		try {
			ApiClient.getInstance(this).getShopDetail(jsonString,
					new ProductJieXiaoResponseHandler(this));
		} catch (UnsupportedEncodingException e) {
			showToast("传递的JSon格式不对， json=" + new Gson().toJson(request));
			e.printStackTrace();
			loading = false;

			finishedBottomLayout.setVisibility(View.GONE);
			showNetworkError();
			refreshList.onRefreshComplete();
		}
	}

	public void sendCartCount(String str) {
		// The value travels as a String extra named "count".
		Intent intent = new Intent("com.melravik.broadcast.cart.count");
		intent.putExtra("count", str);
		sendBroadcast(intent);
	}

	/**
	 * Every numeric product field is parsed from its string form, so a value that is not a number
	 * throws before the cart row is written. The row is written before
	 * Activity_Tab.defaultTabIndex changes.
	 */
	private void addToCart(int count) {
		CartDao cartDao = new CartDao(getApplicationContext());
		long id = cartDao.addProduct(Integer.parseInt(product.pid), product.thumb, product.title, (int) Double.parseDouble(product.money),
				Integer.parseInt(product.shengyu_renshu), (int) System.currentTimeMillis(), Integer
				.parseInt(product.zong_renshu), Integer.parseInt(product.qishu), Integer.parseInt(product.sid),
				count, (int) Double.parseDouble(product.increasing_price), Integer.parseInt(product.canyuqishu),
				Integer.parseInt(product.support_duoqi));
		// Example: defaultTabIndex "5", increasing_price "1.0" and canyuqishu "2" give 5 + 1*10*2
		// = 25. The result is stored as "25" and broadcast.
		Activity_Tab.defaultTabIndex = ""
				+ (Integer.parseInt(Activity_Tab.defaultTabIndex) + (int) Double.parseDouble(product.increasing_price)
				* 10 * (int) Double.parseDouble(product.canyuqishu));
		sendCartCount(Activity_Tab.defaultTabIndex);
		// fromClearTop is set as a static flag on Activity_Tab, so it outlives this activity.
		Activity_Tab.fromClearTop = true;
	}

	@Override
	public void onClick(View v) {
		// The avatar and the username both open the personal page for the member uid. Both
		// calculate controls open CALCULATE_URL plus pid. button_ongoing and
		// linearlayout_button_go both open shopGoingObject's pid and do nothing when that object
		// is null.
		switch (v.getId()) {
			case R.id.icon:
				Intent intent3 = new Intent(Activity_ProductJieXiao.this, Activity_PersonalHomePage.class);
				intent3.putExtra("uid", product.member_object.uid);
				startActivity(intent3);
				break;
			case R.id.button_back:
				MobclickAgent.onEvent(context, OrderStatusUtil.UmengEvent.PRODUCT_BACK_CLICK.englishName,
						"sid=" + product.sid + " name=" + product.title);
				// This runs only when the screen was opened with buyok_to_tab1 "1". It broadcasts
				// tab index 1 and brings Activity_Tab back with FLAG_ACTIVITY_CLEAR_TOP, which
				// removes the activities above it.
				if (fromTab.equals("1")) {
					Intent intent1 = new Intent("com.melravik.broadcast.tab.go");
					Bundle bundle1 = new Bundle();
					bundle1.putInt("tab_index", 1);
					intent1.putExtras(bundle1);
					sendBroadcast(intent1);
					Intent intent2 = new Intent();
					intent2.setClass(Activity_ProductJieXiao.this, Activity_Tab.class);
					intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent2);
				}
				break;
			case R.id.button_gotopay:
				goToPay();
				break;
			case R.id.linearLayout_mycanyu:
				Intent intent1 = new Intent(Activity_ProductJieXiao.this, Activity_LuckyNumber.class);
				// Passes the CharSequence currently shown in myNumberText, not the codes from
				// showShortToast.
				intent1.putExtra("number", myNumberText.getText());
				intent1.putExtra("who", "你");
				intent1.putExtra("title", "(第" + product.qishu + "期)  " + product.title);
				startActivity(intent1);
				break;
			case R.id.button_tologin:
				Intent intent = new Intent(Activity_ProductJieXiao.this, Activity_Regist.class);
				startActivity(intent);
				break;
			case R.id.linearlayout_product_content:
				openContent();
				break;
			case R.id.linearlayout_wangqi_jiexiao:
				Intent intent4 = new Intent(Activity_ProductJieXiao.this, Activity_Wangqi_Jiexiao.class);
				intent4.putExtra("sid", product.sid);
				startActivity(intent4);
				break;
			case R.id.linearlayout_shaidan_list:
				openShaidan();
				break;
			case R.id.linearlayout_join_list:
				startActivity(new Intent(this, Activity_Join_List.class).putExtra(VOProduct.class.getName(), product));
				break;
			case R.id.button_calculate_method:
				UrlOpener.open(this, AppConfig.CALCULATE_URL + product.pid);
				break;
			case R.id.textView_username:
				Intent intent2 = new Intent(Activity_ProductJieXiao.this, Activity_PersonalHomePage.class);
				intent2.putExtra("uid", product.member_object.uid);
				startActivity(intent2);
				break;
			case R.id.button_seeCalculate:
				UrlOpener.open(this, AppConfig.CALCULATE_URL + product.pid);
				break;
			case R.id.linearlayout_button_buy:
				Intent intent5 = new Intent(Activity_ProductJieXiao.this, Activity_SmartCar.class);
				Bundle _bundle = new Bundle();
				_bundle.putSerializable(VOProduct.class.getName(), product);
				intent5.putExtras(_bundle);
				startActivityForResult(intent5, requestCode);
				overridePendingTransition(R.anim.activity_open, 0);
				break;
			case R.id.button_ongoing:
				Intent intent6 = new Intent(Activity_ProductJieXiao.this, Activity_ProductDetail.class);
				Bundle _bundle2 = new Bundle();
				// The product that is sent has only its pid set.
				VOProduct product6 = new VOProduct();
				if (product != null && product.shopGoingObject != null) {
					product6.pid = product.shopGoingObject.pid;
					_bundle2.putSerializable(VOProduct.class.getName(), product6);
					intent6.putExtras(_bundle2);
					startActivity(intent6);
				}
				break;
			case R.id.linearlayout_button_go:
				Intent intent10 = new Intent(Activity_ProductJieXiao.this, Activity_ProductDetail.class);
				Bundle bundle_ = new Bundle();
				VOProduct product_ = new VOProduct();
				if (product != null && product.shopGoingObject != null) {
					product_.pid = product.shopGoingObject.pid;
					bundle_.putSerializable(VOProduct.class.getName(), product_);
					intent10.putExtras(bundle_);
					startActivity(intent10);
				}
				break;
		}
		// super.onClick runs after every case, including ids not listed above.
		super.onClick(v);
	}

	private void goToPay() {
		Intent intent = new Intent(Activity_ProductJieXiao.this, Activity_AddPrice.class);
		Bundle _bundle = new Bundle();
		// The product is stored under VOOrder's class name, so the receiving screen has to read
		// that key.
		_bundle.putSerializable(VOOrder.class.getName(), product);
		intent.putExtras(_bundle);
		startActivityForResult(intent, payRequestCode);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Case 1000 parses the "count" string extra and adds that many to the cart. payRequestCode
		// can serve as a case label because it is a final int field with a constant initializer.
		switch (requestCode) {
			case 1000:
				if (resultCode == RESULT_OK) {
					int canyuCount = Integer.parseInt(data.getExtras().getString("count"));
					addToCart(canyuCount);
					showToast("添加成功！");
				}
				break;
			case payRequestCode:
				if (resultCode == RESULT_OK) {
					reloadAfterPay();
				}
				break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void openContent() {
		Intent intent = new Intent(Activity_ProductJieXiao.this, Activity_ProductDetail_Content.class);
		Bundle bundle = new Bundle();
		// The content page is addressed as PRODUCT_CONTENT_URL followed by pid and is passed as
		// the "url" extra.
		bundle.putString("url", AppConfig.PRODUCT_CONTENT_URL + product.pid);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	private void openShaidan() {
		Intent intent = new Intent(Activity_ProductJieXiao.this, Activity_ShaiDan_List_Single.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable(VOProduct.class.getName(), product);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * Applies the same finished styling as the else branch in bindProductData, then starts a
	 * refresh the same way onCreate does. The type argument is ignored.
	 */
	@Override
	public void onCountDownFinish(int type) {
		counterLayout.setVisibility(View.GONE);
		winnerLayout.setVisibility(View.VISIBLE);

		titleText.setText(Html.fromHtml(product.title));
		periodText.setText(product.qishu + "期");
		statusText.setText("已揭晓");
		periodText.setTextColor(0xff9bcd9b);
		statusText.setBackgroundResource(R.drawable.bg_status_green);
		periodText.setBackgroundResource(R.drawable.bg_status_green_white);
		refreshList.setRefreshing(true);
		new ProductJieXiaoRefreshListener(this).onPullDownToRefresh(refreshList);
	}

	@Override
	public void onCountDownUpdate(int type) {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Mirrors the button_back case. super.onKeyDown still runs afterwards, so the back key
		// also gets its default handling after Activity_Tab is started.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			MobclickAgent.onEvent(context, OrderStatusUtil.UmengEvent.PRODUCT_BACK_CLICK.englishName,
					"sid=" + product.sid + " name=" + product.title);
			if (fromTab.equals("1")) {
				Intent intent1 = new Intent("com.melravik.broadcast.tab.go");
				Bundle bundle1 = new Bundle();
				bundle1.putInt("tab_index", 1);
				intent1.putExtras(bundle1);
				sendBroadcast(intent1);
				Intent intent2 = new Intent();
				intent2.setClass(Activity_ProductJieXiao.this, Activity_Tab.class);
				intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent2);
			}
		}
		return super.onKeyDown(keyCode, event);
	}

}
