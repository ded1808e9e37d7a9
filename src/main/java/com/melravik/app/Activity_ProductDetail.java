/*
 * Shows one prize product: a pull-to-refresh list whose header holds the product image, period,
 * progress and the signed-in user's codes, with bottom buttons that put the product into the local
 * cart database. onCreate takes either a serialized VOProduct or only a "sid" from the Intent
 * extras, wires the views, registers three broadcast receivers (released in onDestroy) and may
 * show a one-time guide overlay. Each onResume starts a ProductDetailCountTask thread and, unless
 * a pull refresh is running, sends the detail request; network replies go to handler objects built
 * around this activity, which share its fields such as product, records, currentPage and loading.
 * The quantity screen returns through onActivityResult, which saves the item with its count and
 * periods, broadcasts the cart count and then either plays a fly-to-cart animation or opens the
 * cart.
 */
package com.melravik.app;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melravik.app.adapter.JoinRecordAdapter;
import com.melravik.app.config.AppConfig;
import com.melravik.app.config.OrderStatusUtil;
import com.melravik.app.database.CartDao;
import com.melravik.app.fragment.Activity_Cart;
import com.melravik.app.model.VODuobaoRecord;
import com.melravik.app.model.VOFollow;
import com.melravik.app.model.VOHongBaoAds;
import com.melravik.app.model.VOOrder;
import com.melravik.app.model.VOProduct;
import com.melravik.app.model.VOProduct_Request;
import com.melravik.app.net.ApiClient;
import com.melravik.app.util.ScreenUtil;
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
 * 商品详情页面
 */
public class Activity_ProductDetail extends CommonActivity implements
		View.OnClickListener {

	/**
	 * Despite the names, showProduct puts the draw progress percentage in priceText, the total
	 * required count in joinedText, the bare total in allText and the remaining count in
	 * leaveText.
	 */
	TextView priceText, joinedText, allText, leaveText;
	/**
	 * addCartButton and buyButton both call addProductToCart in onClick; addCart2Button only opens
	 * the cart screen.
	 */
	Button addCartButton, buyButton, addCart2Button;
	
	/**
	 * The three purchase layouts are hidden by hideBottomButtons at the end of onCreate and become
	 * visible only through showBottomButtons.
	 */
	LinearLayout buyLayout,addCartLayout,addCart2Layout,loginButtonLayout;
	/**
	 * Shown when increasing_price truncates to 10 and hidden when it truncates to 1; any other
	 * value leaves its current visibility unchanged.
	 */
	ImageView tenYuanBadge;

	/**
	 * Guide overlay that showGuide reveals; each purchase action calls hideGuide first, so the
	 * overlay never stays over a screen opened from here.
	 */
	RelativeLayout guideLayout;
	
	ImageView guideImage;

	/**
	 * Request codes that onActivityResult switches on; REQUEST_PAYOK results are only logged.
	 */
	public final int REQUEST_PAYOK = 1001;

	/**
	 * A RESULT_OK for this code saves the chosen count and periods and plays the fly-to-cart
	 * animation while staying on this screen.
	 */
	final int REQUEST_ADDCART = 1002;

	/**
	 * A RESULT_OK for this code saves the chosen count and periods, then opens the cart screen.
	 */
	final int REQUEST_ADDCART_AND_GO = 1003;

	/**
	 * The product on screen: onCreate builds it from the extras, showProduct replaces it, and
	 * loadJoinList writes paging fields into it before serializing it as the request body.
	 */
	VOProduct product;

	/**
	 * Hosts the header view plus one row per record; its refresh listener and onRefreshComplete
	 * drive the pull-down spinner.
	 */
	PullToRefreshListView refreshList;

	private ListView listView;

	/**
	 * Built over the records list itself, so rows added to records show up once the adapter is
	 * notified.
	 */
	JoinRecordAdapter adapter;

	/**
	 * Registered together in registerReceivers and released in unregisterReceivers; they stay null
	 * when onCreate finishes early.
	 */
	BroadcastReceiver loginReceiver, cartCountReceiver, payOkReceiver;

	// 头部
	View headerView;

	/**
	 * Header rows that open other screens when tapped: product content in a web view, the record
	 * list, the review list and past draws.
	 */
	LinearLayout contentLayout, joinListLayout, shaiDanLayout,
			wangQiLayout;

	private LinearLayout serviceLayout;

	/**
	 * Code rows filled by showShortToast: the first row holds the label plus up to three codes,
	 * the second up to three more codes and the "view codes" link.
	 */
	LinearLayout myCanyuLayout,myCanyuLayout2,myCanyuTotalLayout;
	
	RelativeLayout noCanyuLayout;

	/**
	 * Banner that starts hidden; loadMyCanyu shows it to signed-out users when a title is stored,
	 * and showHongbao decides its state for every other case.
	 */
	private LinearLayout hongbaoLayout;
	ImageView hongbaoArrow;

	private TextView offShelfText;
	ImageView iconImage;
	private ImageView headImage;
	TextView titleText;
	private TextView periodText;
	private TextView statusText;
	TextView beginTimeText;
	/**
	 * Recreated on every showShortToast call, since the previous instances are removed with the
	 * rows' old children.
	 */
	private TextView luckyNumberText1,luckyNumberText2,luckyNumberText3,luckyNumberText4,luckyNumberText5,luckyNumberText6,viewCodeText,myCanyuTotalText;

	ProgressBar progressBar;
	
	TextView badgeText;

	VOFollow follow = new VOFollow();

	String[] defaultValues = new String[] { "0" };

	/**
	 * The header must be added before setAdapter, which older Android versions require for
	 * ListView headers.
	 */
	private void initListView() {
		refreshList = (PullToRefreshListView) findViewById(R.id.all_canyu_list);
		headerView = LayoutInflater.from(this).inflate(
				R.layout.activity_product_detail_header, null);

		listView = refreshList.getRefreshableView();
		// listview的背景
		listView.setBackgroundColor(0xa7eeeeee);
		listView.setDivider(new ColorDrawable(0x00000000));
		listView.setSelector(new ColorDrawable(0x00000000));
		listView.addHeaderView(headerView);
		headerView.setPadding(0, 0, 0, 30);

		// Only a pull from the top is enabled, so this refreshes the list; further pages come from
		// loadJoinList(1) calls.
		refreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		ProductDetailTabCallback tabCallback = new ProductDetailTabCallback(this);
		adapter = new JoinRecordAdapter(this, listView, records, tabCallback);
		refreshList.setOnRefreshListener(new ProductDetailPullRefreshListener(this));
		LayoutInflater inflater = LayoutInflater.from(this);
		inflater.inflate(R.layout.activity_empty, null);
		listView.setAdapter(adapter);
	}

	/**
	 * Paging state for the record list: currentPage counts from 1, maxPage 0 means the page count
	 * is not yet known, and loading marks a request in flight.
	 */
	int currentPage = 1;
	int maxPage = 0;
	boolean loading = false;
	List<VODuobaoRecord> records = new ArrayList<VODuobaoRecord>();

	/**
	 * Page 0 restarts at page 1, page 1 moves to the next page, and any other value requests
	 * currentPage again. With currentPage 2 and maxPage 3, a call with 1 asks for page 3; the next
	 * such call sees 3 >= 3, clears loading and returns with no request. loading is cleared here
	 * only on that early return or on an encoding failure; after a request is sent it stays set.
	 */
	void loadJoinList(final int page) {
		loading = true;
		if (page == 0) {
			currentPage = 1;// 刷新时，从第一页。
		} else if (page == 1) {
			if (maxPage != 0 && currentPage >= maxPage) {
				loading = false;
				return;
			}
			currentPage = currentPage + 1;
		}
		// Both paging values are sent as strings inside the serialized product, ten records per
		// page.
		product.currentPage = currentPage + "";
		product.maxShowPage = "" + 10;
		product.initModelNoUid(this);

		Gson gson = new Gson();
		String json = gson.toJson(product);
		Logger.log("Activity_ProductDetail_joinlist", "request=" + json.toString());

		try {
			// The page value travels with the handler, so the reply can tell a refresh from an
			// appended page.
			ApiClient.getInstance(this).getShopGoRecord(json,
					new ProductDetailJoinListHandler(this, page));
		} catch (UnsupportedEncodingException e1) {
			Logger.log("Activity_ProductDetail", "传递的JSon格式不对， json=" + new Gson().toJson(product));
			loading = false;
			e1.printStackTrace();
		}
	}

	final void initData() {
	}

	Handler mainHandler = new Handler();

	/**
	 * Created when the activity is constructed, so it runs its messages on the thread that builds
	 * the activity.
	 */
	Handler recordHandler = new ProductDetailRecordHandler(this);

	public Activity_ProductDetail() {
		super();
	}

	/**
	 * The toolbar home arrow logs an analytics event with the product's sid and title before
	 * closing the screen; other items go to the superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;
		switch (item.getItemId()) {
		case android.R.id.home:
			MobclickAgent.onEvent(context,
					OrderStatusUtil.UmengEvent.PRODUCT_BACK_CLICK.englishName,
					"sid=" + product.sid + " name=" + product.title);
			Logger.log("检测友盟", "PRODUCT_BACK_CLICK");
			hideKeyboardAndFinish();
			result = true;
			break;
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}
		return result;
	}

	/**
	 * "1" only when the serialized product's buyok_to_tab1 says so; the back button and back key
	 * then return to Activity_Tab at tab index 1.
	 */
	private String fromTab = "0";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_detail);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		styleToolbarTitle(toolbar);

		getSupportActionBar().setTitle("奖品详情");
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		context = this;

		getIntent().getAction();
		
		// Read before the extras check so showGuideIfNeeded can use it at the end of onCreate.
		guideFirst = Prefs.getString(this,"register.guide.first");
		
		// With a "sid" extra only sid is known and pid is "0", so later calls must load the rest.
		// Otherwise the full serialized product is expected, and it also supplies fromTab. With
		// no extras there is no product to show, and the screen closes.
		if (getIntent().getExtras()!=null) {
			String productID = getIntent().getExtras().getString("sid");
			if(TextUtils.isEmpty(productID)){
				product = (VOProduct) getIntent().getExtras().getSerializable(
						VOProduct.class.getName());
				// Only this branch sets fromTab; a sid-only start keeps "0".
				fromTab = product.buyok_to_tab1;
			}else{
				product = new VOProduct();
				product.sid = productID;
				product.pid = "0";
			}
		} else {
			finish();
			return;
		}
		
		guideLayout = (RelativeLayout) findViewById(R.id.linearLayout_alert_yindao);
		guideImage = (ImageView) findViewById(R.id.imageview_alert_yindao);

		// Cached once here; showHongbao compares it with "", while loadMyCanyu reads the
		// preference again.
		uid = Prefs.getString(this, "user.uid");
		// Must run before the headerView lookups below, because initListView is where headerView
		// is inflated.
		initListView();
		// Registered before the early views are wired, so a broadcast can arrive as soon as
		// onCreate returns.
		registerReceivers();

		hongbaoLayout = (LinearLayout) headerView
				.findViewById(R.id.linearLayout_hongbao);
		hongbaoLayout.setVisibility(View.GONE);
		
		beginTimeText = (TextView) headerView.findViewById(R.id.begin_time);
		beginTimeText.setVisibility(View.GONE);
		
		buyLayout = (LinearLayout) findViewById(R.id.linearlayout_button_buy);
		buyLayout.setOnClickListener(this);
		
		addCartLayout = (LinearLayout) findViewById(R.id.linearlayout_button_addcart);
		addCartLayout.setOnClickListener(this);
		
		addCart2Layout = (LinearLayout) findViewById(R.id.linearlayout_button_addcart2);
		addCart2Layout.setOnClickListener(this);		
		
		joinListLayout = (LinearLayout) headerView
				.findViewById(R.id.linearlayout_join_list);
		joinListLayout.setOnClickListener(this);

		contentLayout = (LinearLayout) headerView
				.findViewById(R.id.linearlayout_product_content);
		contentLayout.setOnClickListener(this);
		myCanyuLayout = (LinearLayout) headerView
				.findViewById(R.id.linearLayout_mycanyu);
		myCanyuLayout2 = (LinearLayout) headerView
				.findViewById(R.id.linearLayout_mycanyu2);		
		myCanyuTotalLayout = (LinearLayout) headerView
				.findViewById(R.id.linearLayout_mycanyutotal);		
		myCanyuTotalText = (TextView) headerView
				.findViewById(R.id.mycanyutotal);		
		noCanyuLayout = (RelativeLayout) headerView
				.findViewById(R.id.linearLayout_nocanyu);
		
		wangQiLayout = (LinearLayout) headerView
				.findViewById(R.id.linearlayout_wangqi_jiexiao);
		wangQiLayout.setOnClickListener(this);
		shaiDanLayout = (LinearLayout) headerView
				.findViewById(R.id.linearlayout_shaidan_list);
		shaiDanLayout.setOnClickListener(this);

		iconImage = (ImageView) headerView.findViewById(R.id.imageView_icon);
		headImage = (ImageView) headerView.findViewById(R.id.image_head);
		tenYuanBadge = (ImageView) headerView.findViewById(R.id.image_tenyuan);

		// increasing_price is parsed as a double and truncated, so "10.00" counts as 10 and shows
		// the badge; a null or non-numeric value throws here.
		if ((int) Double.parseDouble(product.increasing_price) == 1) {
			tenYuanBadge.setVisibility(View.GONE);
		} else {
			if ((int) Double.parseDouble(product.increasing_price) == 10) {
				tenYuanBadge.setVisibility(View.VISIBLE);
			}
		}

		offShelfText = (TextView) findViewById(R.id.text_xiajia);
		titleText = (TextView) headerView
				.findViewById(R.id.textView_product_title);
		periodText = (TextView) headerView
				.findViewById(R.id.textView_product_qishu);
		statusText = (TextView) headerView
				.findViewById(R.id.textView_product_status);
		priceText = (TextView) headerView
				.findViewById(R.id.textView_product_price);
		progressBar = (ProgressBar) headerView
				.findViewById(R.id.progressBar);

		joinedText = (TextView) headerView.findViewById(R.id.textview_joined);
		allText = (TextView) headerView.findViewById(R.id.textview_all);
		leaveText = (TextView) headerView.findViewById(R.id.textview_leave);
		addCartButton = (Button) findViewById(R.id.button_addcart);
		buyButton = (Button) findViewById(R.id.button_buy);
		
		loginButtonLayout = (LinearLayout) findViewById(R.id.button_tologin);
		loginButtonLayout.setOnClickListener(this);
		
		addCartButton.setOnClickListener(this);
		buyButton.setOnClickListener(this);
		
		hongbaoArrow = (ImageView) findViewById(R.id.hongbao_arrow);
		
		addCart2Button = (Button) findViewById(R.id.button_addcart2);
		addCart2Button.setOnClickListener(this);
		
		serviceLayout = (LinearLayout) findViewById(R.id.linearlayout_button_kefudianhua);
		serviceLayout.setOnClickListener(this);
		
		// The purchase buttons stay hidden until showBottomButtons is called.
		hideBottomButtons();
		
		badgeText = (TextView) findViewById(R.id.badge_text);
		
		showGuideIfNeeded();
		
	}

	/**
	 * Resets refreshCount and starts a new thread for ProductDetailCountTask; every call starts
	 * another thread, including each onResume.
	 */
	private void startRefreshThread(){
		refreshCount = 0;
		new Thread(new ProductDetailCountTask(this)).start();
	}

	void reload() {
		startRefreshThread();
	}
	
	// 购买按钮处理
	final void hideBottomButtons() {
		// Hides the service, cart, buy and add-to-list layouts together, the exact set
		// showBottomButtons reveals.
		serviceLayout.setVisibility(View.GONE);
		addCart2Layout.setVisibility(View.GONE); 
		buyLayout.setVisibility(View.GONE);
		addCartLayout.setVisibility(View.GONE);
	}

	final void showBottomButtons() {
		serviceLayout.setVisibility(View.VISIBLE);
		addCart2Layout.setVisibility(View.VISIBLE); 
		buyLayout.setVisibility(View.VISIBLE);
		addCartLayout.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Replaced in onCreate by the stored preference; showGuideIfNeeded calls equals on it, so it
	 * must not be null there.
	 */
	String guideFirst = "false";

	/**
	 * The guide appears only when the stored flag is exactly "true", and the flag is then written
	 * as "false", so it shows at most once across launches. Nothing happens when the activity is
	 * already finishing.
	 */
	private void showGuideIfNeeded() {
		if (isFinishing()) {
			return;
		}
		if (guideFirst.equals("true")) {	 
			showGuide();
		}
		Prefs.putString(Prefs.getPreferences(this), "register.guide.first","false");
	}

	/**
	 * The guide image loads only when a URL is stored; with the application context Glide ties the
	 * load to the app rather than to this activity.
	 */
	void showGuide(){
		guideLayout.setVisibility(View.VISIBLE);
		String url = Prefs.getString(this,"register.guide.image2");
		if (!TextUtils.isEmpty(url)) {
			Glide.with(BaseApplication.getInstance().getApplicationContext())
					.load(url).fitCenter()
					.placeholder(R.drawable.loading_white)
					.error(R.drawable.noimage).dontAnimate().into(guideImage);
		}
	}
	
	void hideGuide(){
		guideLayout.setVisibility(View.GONE);
	}
	
	/**
	 * Replaces the shown product and redraws the header. Period "1" hides the past-draws row,
	 * since there is no earlier period to list. The status is always set to the red "in progress"
	 * style.
	 */
	@SuppressLint("NewApi")
	void showProduct(VOProduct product) {
		if (isFinishing()) {
			return;
		}
		this.product = product;
		if (this.product.qishu.equals("1")) {
			wangQiLayout.setVisibility(View.GONE);
		} else {
			wangQiLayout.setVisibility(View.VISIBLE);
		}

		if ((int) Double.parseDouble(this.product.increasing_price) == 1) {
			tenYuanBadge.setVisibility(View.GONE);
		} else {
			if ((int) Double.parseDouble(this.product.increasing_price) == 10) {
				tenYuanBadge.setVisibility(View.VISIBLE);
			}
		}

		// Percentage = canyu_renshu / zong_renshu as float, times 100, truncated: 37 of 100
		// becomes 0.37 * 100, shown as "37%".
		priceText.setText("开奖进度: "
				+ (int) ((float) (Integer.valueOf(this.product.canyu_renshu) / (float) Integer
						.valueOf(this.product.zong_renshu)) * 100) + "%");

		titleText.setText(Html.fromHtml(this.product.title));
		periodText.setText(this.product.qishu + "期");

		statusText.setText("进行中");
		periodText.setTextColor(0xffff0000);
		statusText.setBackgroundResource(R.drawable.bg_status_red);
		periodText.setBackgroundResource(R.drawable.bg_status_red_white);

		Glide.with(BaseApplication.getInstance().getApplicationContext())
				.load(!this.product.thumb.contains("http://") && !this.product.thumb.contains("https://") ?  AppConfig.IMAGE_URL_PREFIX
						+ this.product.thumb : this.product.thumb).fitCenter()
				.placeholder(R.drawable.image_loading)
				.error(R.drawable.no_big_imagg).dontAnimate().into(iconImage);

		// The bar's max is the total required count and its progress the joined count, so both
		// must parse as ints.
		progressBar.setMax(Integer.parseInt(this.product.zong_renshu));
		progressBar.setProgress(Integer.parseInt(this.product.canyu_renshu));

		joinedText.setText("总需:" + this.product.zong_renshu + "人次");
		allText.setText(this.product.zong_renshu);
		leaveText.setText(Html.fromHtml("剩余:<font color='#ff0000'> "
				+ this.product.shengyu_renshu + "</font>人次"));
	}

	/**
	 * Receivers are released before the superclass teardown.
	 */
	@Override
	public void onDestroy() {
		unregisterReceivers();
		super.onDestroy();
	}

	/**
	 * The null checks cover the case where onCreate finished without extras, returning before
	 * registerReceivers ran.
	 */
	private void unregisterReceivers() {
		if (loginReceiver != null) {
			unregisterReceiver(loginReceiver);
		}
		if (cartCountReceiver != null) {
			unregisterReceiver(cartCountReceiver);
		}
		if (payOkReceiver != null) {
			unregisterReceiver(payOkReceiver);
		}
	}

	/**
	 * Each receiver is built around this activity and listens for one action: needlogin, cart
	 * counts, or product pay OK.
	 */
	private void registerReceivers() {

		loginReceiver = new ProductDetailReceiver2(this);
		IntentFilter loginFilter = new IntentFilter(
				"com.melravik.broadcast.login.needlogin");
		registerReceiver(loginReceiver, loginFilter);

		cartCountReceiver = new ProductDetailReceiver(this);
		IntentFilter cartCountFilter = new IntentFilter(
				"com.melravik.broadcast.cart.counts");
		registerReceiver(cartCountReceiver, cartCountFilter);

		payOkReceiver = new ProductDetailSecondReceiver(this);
		IntentFilter payOkFilter = new IntentFilter(
				"com.melravik.broadcast.prodcut_payOk");
		registerReceiver(payOkReceiver, payOkFilter);
	}

	String uid;

	/**
	 * Reads the uid again from preferences. With no uid the code rows are hidden and the banner
	 * shows a stored title that, when tapped, opens registration; with a uid, a
	 * ProductDetailReloadRunnable is posted after 100 ms. Either way the user's codes for
	 * product.pid are then requested, with an empty uid when signed out. If encoding fails, a
	 * toast shows the JSON and the record list is reloaded from page 1 so the list still fills.
	 */
	final void loadMyCanyu() {
		String uid = Prefs.getString(this, "user.uid");
		if (TextUtils.isEmpty(uid)) {
			myCanyuLayout.setVisibility(View.GONE);
			myCanyuLayout2.setVisibility(View.GONE);
			myCanyuTotalLayout.setVisibility(View.GONE);
			noCanyuLayout.setVisibility(View.GONE);
			String hongbaoTitle = Prefs.getString(this, "hongbao.title");
			if (TextUtils.isEmpty(hongbaoTitle)) {
				hongbaoLayout.setVisibility(View.GONE);
			} else {
				hongbaoLayout.setVisibility(View.VISIBLE);
				TextView textiTextView = (TextView) hongbaoLayout
						.findViewById(R.id.textview_hongbao_title);
				textiTextView.setText(Html.fromHtml(hongbaoTitle));
				hongbaoLayout.setClickable(true);
				hongbaoLayout.setOnClickListener(new ProductDetailRegistClickListener(this));
			}
		} else {
			handler.postDelayed(new ProductDetailReloadRunnable(this), 100);
		}
		
		VOProduct_Request reqMemberGou = new VOProduct_Request();
		reqMemberGou.pid = product.pid;
		reqMemberGou.uid = uid;
		reqMemberGou.initModelUid(context);
		reqMemberGou.need_next = "1";
		String json = new Gson().toJson(reqMemberGou);
		Logger.log("lxc_getMyCanyuThread", "request_JsonObject=" + json);

		try {
			ApiClient.getInstance(this).getMemberGoucode(json,
					new ProductDetailCanyuHandler(this));
		} catch (UnsupportedEncodingException e1) {
			showToast("传递的JSon格式不对， json=" + new Gson().toJson(reqMemberGou));
			e1.printStackTrace();
			loadJoinList(0);
		}
	}

	String canyuCodes;

	// 把逗号分隔的夺宝码分两行显示，最多显示 6 个
	protected void showShortToast(String canyuCodes) {

		// Splits the comma-separated codes and rebuilds both rows; each cell is a quarter of the
		// screen wide, so a row holds four cells. The total line always shows the full count, even
		// when only the first six codes are drawn. An empty string splits into one empty code, so
		// it reports one entry.
		this.canyuCodes = canyuCodes;
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		int screenWidth = windowManager.getDefaultDisplay().getWidth();

		// Both rows are cleared first; without this each call would append its cells after the
		// previous ones.
		myCanyuLayout.removeAllViews();
		myCanyuLayout2.removeAllViews();
		String[] codes = this.canyuCodes.split(",");
		int len = codes.length;
		myCanyuTotalText.setText(Html.fromHtml("本期你已参与<font color='#ff0000'>"+len+"</font>次"));
		
		TextView hitIcon = new TextView(context);
		hitIcon.setText("夺宝号码");
		hitIcon.setWidth(screenWidth/4);
		hitIcon.setTextColor(Color.parseColor("#999999"));
		
		viewCodeText = new TextView(context);
		viewCodeText.setText("查看夺宝码");
		viewCodeText.setTextColor(Color.parseColor("#1b77ff"));
		viewCodeText.setWidth(screenWidth/4);
		
		TextView blank1 = new TextView(context);
		blank1.setText("");
		blank1.setWidth(screenWidth/4);
		
		TextView blank2 = new TextView(context);
		blank2.setText("");
		blank2.setWidth(screenWidth/4);
		
		TextView blank3 = new TextView(context);
		blank3.setText("");
		blank3.setWidth(screenWidth/4);

		luckyNumberText1 = new TextView(context);
		luckyNumberText1.setWidth(screenWidth/4);
		luckyNumberText1.setTextColor(Color.parseColor("#999999"));
		
		luckyNumberText2 = new TextView(context);
		luckyNumberText2.setWidth(screenWidth/4);
		luckyNumberText2.setTextColor(Color.parseColor("#999999"));
		
		luckyNumberText3 = new TextView(context);
		luckyNumberText3.setWidth(screenWidth/4);
		luckyNumberText3.setTextColor(Color.parseColor("#999999"));
		
		luckyNumberText4 = new TextView(context);
		luckyNumberText4.setWidth(screenWidth/4);
		luckyNumberText4.setTextColor(Color.parseColor("#999999"));
		
		luckyNumberText5 = new TextView(context);
		luckyNumberText5.setWidth(screenWidth/4);
		luckyNumberText5.setTextColor(Color.parseColor("#999999"));
		
		luckyNumberText6 = new TextView(context);
		luckyNumberText6.setWidth(screenWidth/4);
		luckyNumberText6.setTextColor(Color.parseColor("#999999"));

		// A second row is needed only when there are more than two codes, because with one or two
		// the link still fits in the first row.
		if(len<=2){
			myCanyuLayout2.setVisibility(View.GONE);
		}else{
			myCanyuLayout2.setVisibility(View.VISIBLE);
		}
		
		// Worked layouts: 1 code gives label, code, blank, link; 4 codes give label and three
		// codes, then the fourth code, two blanks and the link; 6 codes fill both rows with the
		// link last.
		if(len<=6){
			
			int flag = len;
			switch (flag) {
			case 1:
				luckyNumberText1.setText(codes[0]);
				myCanyuLayout.addView(hitIcon);
				myCanyuLayout.addView(luckyNumberText1);
				myCanyuLayout.addView(blank1);
				myCanyuLayout.addView(viewCodeText);				
				break;
				
			case 2:
				luckyNumberText1.setText(codes[0]);
				luckyNumberText2.setText(codes[1]);
				myCanyuLayout.addView(hitIcon);
				myCanyuLayout.addView(luckyNumberText1);
				myCanyuLayout.addView(luckyNumberText2);
				myCanyuLayout.addView(viewCodeText);
				break;
			case 3:
				luckyNumberText1.setText(codes[0]);
				luckyNumberText2.setText(codes[1]);
				luckyNumberText3.setText(codes[2]);
				myCanyuLayout.addView(hitIcon);
				myCanyuLayout.addView(luckyNumberText1);
				myCanyuLayout.addView(luckyNumberText2);
				myCanyuLayout.addView(luckyNumberText3);
				myCanyuLayout2.addView(blank1);
				myCanyuLayout2.addView(blank2);
				myCanyuLayout2.addView(blank3);
				myCanyuLayout2.addView(viewCodeText);
				break;
			case 4:
				luckyNumberText1.setText(codes[0]);
				luckyNumberText2.setText(codes[1]);
				luckyNumberText3.setText(codes[2]);
				luckyNumberText4.setText(codes[3]);
				myCanyuLayout.addView(hitIcon);
				myCanyuLayout.addView(luckyNumberText1);
				myCanyuLayout.addView(luckyNumberText2);
				myCanyuLayout.addView(luckyNumberText3);
				myCanyuLayout2.addView(luckyNumberText4);
				myCanyuLayout2.addView(blank1);
				myCanyuLayout2.addView(blank2);
				myCanyuLayout2.addView(viewCodeText);
				break;
			case 5:
				luckyNumberText1.setText(codes[0]);
				luckyNumberText2.setText(codes[1]);
				luckyNumberText3.setText(codes[2]);
				luckyNumberText4.setText(codes[3]);
				luckyNumberText5.setText(codes[4]);
				myCanyuLayout.addView(hitIcon);
				myCanyuLayout.addView(luckyNumberText1);
				myCanyuLayout.addView(luckyNumberText2);
				myCanyuLayout.addView(luckyNumberText3);
				myCanyuLayout2.addView(luckyNumberText4);
				myCanyuLayout2.addView(luckyNumberText5);
				myCanyuLayout2.addView(blank1);
				myCanyuLayout2.addView(viewCodeText);
				break;
			case 6:
				luckyNumberText1.setText(codes[0]);
				luckyNumberText2.setText(codes[1]);
				luckyNumberText3.setText(codes[2]);
				luckyNumberText4.setText(codes[3]);
				luckyNumberText5.setText(codes[4]);
				luckyNumberText6.setText(codes[5]);
				myCanyuLayout.addView(hitIcon);
				myCanyuLayout.addView(luckyNumberText1);
				myCanyuLayout.addView(luckyNumberText2);
				myCanyuLayout.addView(luckyNumberText3);
				myCanyuLayout2.addView(luckyNumberText4);
				myCanyuLayout2.addView(luckyNumberText5);
				myCanyuLayout2.addView(luckyNumberText6);
				myCanyuLayout2.addView(viewCodeText);
				break;
			}
			
		}else{

			// More than six codes: only the first six are laid out, the same as the six-code case.
			luckyNumberText1.setText(codes[0]);
			luckyNumberText2.setText(codes[1]);
			luckyNumberText3.setText(codes[2]);
			luckyNumberText4.setText(codes[3]);
			luckyNumberText5.setText(codes[4]);
			luckyNumberText6.setText(codes[5]);
			myCanyuLayout.addView(hitIcon);
			myCanyuLayout.addView(luckyNumberText1);
			myCanyuLayout.addView(luckyNumberText2);
			myCanyuLayout.addView(luckyNumberText3);
			myCanyuLayout2.addView(luckyNumberText4);
			myCanyuLayout2.addView(luckyNumberText5);
			myCanyuLayout2.addView(luckyNumberText6);
			myCanyuLayout2.addView(viewCodeText);
			
		}
		
		// Attached after the switch, so the link works whichever row it was placed in.
		viewCodeText.setOnClickListener(new ProductDetailLuckyNumberClickListener(this));
	}

	/**
	 * Requests the detail by pid and sid only. On an encoding failure it hides the purchase
	 * buttons and ends the pull spinner so the list does not stay in its refreshing state.
	 */
	final void loadProductDetail() {
		VOProduct_Request reqShopDetail = new VOProduct_Request();
		reqShopDetail.pid = product.pid;
		reqShopDetail.sid = product.sid;
		String json = new Gson().toJson(reqShopDetail);
		Logger.log("Activity_ProductDetail", "request_JsonObject=" + json);

		try {
			ApiClient.getInstance(this).getShopDetail(json, new ProductDetailInfoHandler(this));
		} catch (UnsupportedEncodingException e1) {
			showToast("传递的JSon格式不对， json=" + new Gson().toJson(reqShopDetail));
			e1.printStackTrace();
			hideBottomButtons();
			refreshList.onRefreshComplete();
		}

	}

	/**
	 * 将当前的商品加入到购物车中
	 */
	private void addProductToCart() {
		// Adds the current product with its init_count and the joined count; any non-numeric field
		// throws before the row is written. The row id is currentTimeMillis truncated to int, so
		// it keeps only the low 32 bits and can be negative.
		CartDao cartDao = new CartDao(getApplicationContext());
		int perTimes = (int) Double.parseDouble(product.increasing_price);
		int initCount = (int) Double.parseDouble(product.init_count);
		int cartItemId = (int) System.currentTimeMillis();
		cartDao.addProduct(Integer.parseInt(product.pid), 
				product.thumb, product.title,
				(int) Double.parseDouble(product.money), Integer.parseInt(product.canyu_renshu),
				cartItemId, Integer.parseInt(product.zong_renshu),
				Integer.parseInt(product.qishu),
				Integer.parseInt(product.sid), initCount,
				perTimes, Integer.parseInt(product.canyuqishu), Integer.parseInt(product.support_duoqi));
		// A static flag on Activity_Tab, set after every cart write in this class.
		Activity_Tab.fromClearTop = true;
	}

	/**
	 * Saves the product with the given count, the remaining count and product.canyuqishu. When the
	 * id returned by addProduct differs from the pid, Activity_Tab.defaultTabIndex is raised by
	 * one, e.g. "2" becomes "3", and that value is broadcast as the cart count.
	 */
	private void saveCartItem(int count) {
		CartDao cartDao = new CartDao(getApplicationContext());
		int cartItemId = (int) System.currentTimeMillis();
		long id = cartDao.addProduct(Integer.parseInt(product.pid), 
				product.thumb, product.title,
				(int) Double.parseDouble(product.money), 
				Integer.parseInt(product.shengyu_renshu),
				cartItemId, 
				Integer.parseInt(product.zong_renshu),
				Integer.parseInt(product.qishu),
				 Integer.parseInt(product.sid), count,
				(int) Double.parseDouble(product.increasing_price), 
				Integer.parseInt(product.canyuqishu), 
				Integer.parseInt(product.support_duoqi));
		if (id != Integer.parseInt(product.pid)) {
			Activity_Tab.defaultTabIndex =""+(Integer
					.parseInt(Activity_Tab.defaultTabIndex) + 1);
		}
		sendCartCount(Activity_Tab.defaultTabIndex);
		Activity_Tab.fromClearTop = true;
	}

	/**
	 * Same as saveCartItem except that the period count comes from the caller instead of
	 * product.canyuqishu.
	 */
	private void saveCartItemWithQishu(int count,int qishu) {
		CartDao cartDao = new CartDao(getApplicationContext());
		int cartItemId = (int) System.currentTimeMillis();
		long id = cartDao.addProduct(Integer.parseInt(product.pid), 
				product.thumb, product.title,
				(int) Double.parseDouble(product.money), 
				Integer.parseInt(product.shengyu_renshu),
				cartItemId, 
				Integer.parseInt(product.zong_renshu),
				Integer.parseInt(product.qishu),
				 Integer.parseInt(product.sid), count,
				(int) Double.parseDouble(product.increasing_price), 
				qishu, 
				Integer.parseInt(product.support_duoqi));
		if (id != Integer.parseInt(product.pid)) {
			Activity_Tab.defaultTabIndex =""+(Integer
					.parseInt(Activity_Tab.defaultTabIndex) + 1);
		}
		sendCartCount(Activity_Tab.defaultTabIndex);
		Activity_Tab.fromClearTop = true;
	}

	/**
	 * Broadcasts the value under action "com.melravik.broadcast.cart.count" as a String extra
	 * named "count".
	 */
	public void sendCartCount(String counts) {
		Intent intent = new Intent("com.melravik.broadcast.cart.count");
		intent.putExtra("count", counts);
		this.sendBroadcast(intent);
	}

	/**
	 * After the switch, super.onClick runs for every click, handled here or not.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.button_back:
			MobclickAgent.onEvent(context,
					OrderStatusUtil.UmengEvent.PRODUCT_BACK_CLICK.englishName,
					"sid=" + product.sid + " name=" + product.title);
			// The back button only acts when fromTab is "1"; it does not finish this screen by
			// itself.
			if (fromTab.equals("1")) {
				// 发送广播并回到 Activity_Tab
				Intent intent1 = new Intent("com.melravik.broadcast.tab.go");
				Bundle bundle = new Bundle();
				bundle.putInt("tab_index", 1);
				intent1.putExtras(bundle);
				// The tab broadcast goes out before Activity_Tab is started, and
				// FLAG_ACTIVITY_CLEAR_TOP finishes the activities above Activity_Tab in the task,
				// this one among them.
				sendBroadcast(intent1);
				Intent intent = new Intent();
				intent.setClass(this, Activity_Tab.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
			break;
			
		// Adds the product straight to the local cart and opens the cart screen with the product
		// content URL, skipping the quantity screen.
		case R.id.button_buy: {
			hideGuide();
			addProductToCart();
			Intent intent = new Intent(this, Activity_Cart.class);
			Bundle bundle = new Bundle();
			bundle.putString(
					"url",
					AppConfig.PRODUCT_CONTENT_URL
							+ product.pid);
			intent.putExtras(bundle);
			startActivity(intent);			
			break;
		}
			
		case R.id.button_gotopay:
			goPayment();
			break;
			
		case R.id.button_addcart:
			hideGuide();
			addProductToCart();
			showSnackbar("添加到清单成功！");
			break;

		case R.id.button_tologin: {
			Intent intent1 = new Intent(this, Activity_Regist.class);			
			startActivity(intent1);
			break;
		}
			
		case R.id.linearlayout_product_content:
			openWebView();
			break; 
		case R.id.linearlayout_wangqi_jiexiao: {
			Intent intent2 = new Intent(this, Activity_Wangqi_Jiexiao.class);
			intent2.putExtra("sid", product.sid);
			startActivity(intent2);
			break;
		}
		case R.id.linearlayout_shaidan_list:
			openShaiDanList();
			break;
		case R.id.linearlayout_join_list:
			startActivity(new Intent(this, Activity_Join_List.class).putExtra(VOProduct.class.getName(), product));
			break;
		case R.id.linearlayout_button_kefudianhua:
			showServicePopup(v);
			break;
		case R.id.linearlayout_button_addcart2:
			startActivity(new Intent(this, Activity_Cart.class));
			break;			
		// Opens the quantity screen for REQUEST_ADDCART, so its result adds to the cart and plays
		// the animation while staying here.
		case R.id.linearlayout_button_buy: {
			MobclickAgent.onEvent(context,
					OrderStatusUtil.UmengEvent.PRODUCT_CART_SID_CLICK.englishName,
					"sid=" + product.sid + " name=" + product.title);
			Logger.log("检测友盟", "PRODUCT_CART_SID_CLICK");
			hideGuide();
			Intent intent3  = new Intent(this, Activity_SmartCar.class);
			Bundle bundle3  = new Bundle();
			bundle3.putSerializable(VOProduct.class.getName(), product);
			intent3.putExtras(bundle3);
			startActivityForResult(intent3 , REQUEST_ADDCART);
			overridePendingTransition(R.anim.activity_open, 0);
			break;
		}
			
		// Opens the same quantity screen for REQUEST_ADDCART_AND_GO, so its result adds to the
		// cart and then opens it.
		case R.id.linearlayout_button_addcart: {
			MobclickAgent.onEvent(context,
					OrderStatusUtil.UmengEvent.PRODUCT_BUY_SID_CLICK.englishName,
					"sid=" + product.sid + " name=" + product.title);
			Logger.log("检测友盟", "PRODUCT_BUY_SID_CLICK");
			hideGuide();
			Intent intent2  = new Intent(this, Activity_SmartCar.class);
			Bundle bundle2  = new Bundle();
			bundle2.putSerializable(VOProduct.class.getName(), product);
			intent2.putExtras(bundle2);
			startActivityForResult(intent2 , REQUEST_ADDCART_AND_GO);
			overridePendingTransition(R.anim.activity_open, 0);
			break;
		}
		case R.id.button_addcart2:
			hideGuide();
			startActivity(new Intent(this, Activity_Cart.class));
			break;
		}
		super.onClick(v);
	}

	/**
	 * Shows the service popup just above the tapped view, after lowering this window's alpha to
	 * 0.4 and dimming it. Call and online service actions are handled by listeners built around
	 * this activity.
	 */
	private void showServicePopup(View view) {
		View contentView = LayoutInflater.from(context).inflate(R.layout.pop_window,
				null);
		
		// 声明布局中的控件对象
		LinearLayout callLayout, lxsLayout;
		TextView telNumText;

		callLayout = (LinearLayout) contentView.findViewById(R.id.tel_service);
		lxsLayout = (LinearLayout) contentView
				.findViewById(R.id.online_service);
		telNumText = (TextView) contentView.findViewById(R.id.tel_num);
		
		String tel = AppConfig.customerPhone;
		// A customerPhone of at least 10 characters is shown as 3-3-4, e.g. "1234567890" becomes
		// "123-456-7890"; a shorter one, or none before the home tab has loaded, is shown as it is.
		String telStr = tel.length() >= 10 ? tel.substring(0, 3) + "-" + tel.substring(3, 6) + "-" + tel.substring(6, 10) : tel;
		telNumText.setText(telStr);

		callLayout.setOnClickListener(new ProductDetailCallClickListener(this));
		lxsLayout.setOnClickListener(new ProductDetailQqClickListener(this));

		// 获取应用程序的WM
		WindowManager wm = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);

		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.alpha = 0.4f;
		getWindow().setAttributes(params);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

		int screenWidth = wm.getDefaultDisplay().getWidth();
		wm.getDefaultDisplay().getHeight();

		// 创建并显示popWindow
		PopupWindow mPopWindow = new PopupWindow(contentView,
				screenWidth - 60, 360, true);
		// 设置 popwindow 可以触摸
		mPopWindow.setTouchable(true);

		contentView.setFocusable(true);
		contentView.setFocusableInTouchMode(true);

		mPopWindow.setOutsideTouchable(true);

		// The touch and key listeners receive the popup, so they can close it.
		contentView.setOnTouchListener(new ProductDetailPopupTouchListener(this, mPopWindow));

		contentView.setOnKeyListener(new ProductDetailPopupKeyListener(this, mPopWindow));

		mPopWindow.setBackgroundDrawable(null);

		// 获取需要在其上方显示的view的位置
		int[] location = new int[2];
		view.getLocationOnScreen(location);

		// 在 view 上方显示 mPopWindow
		mPopWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0] + 20,
				location[1] - mPopWindow.getHeight() + 10);

	}

	/**
	 * The product is stored under VOOrder's class name as its key, and the result comes back as
	 * REQUEST_PAYOK.
	 */
	private void goPayment() {
		Intent intent = new Intent(this, Activity_AddPrice.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable(VOOrder.class.getName(), product);
		intent.putExtras(bundle);
		startActivityForResult(intent, REQUEST_PAYOK);		
	}

	/**
	 * Both cart cases act only on RESULT_OK, and then need string extras "count" and "qishu" that
	 * parse as ints.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		switch (requestCode) {
		case REQUEST_PAYOK:
			Logger.log("回调", "回调走了这里,REQUEST_PAYOK");
			break;
		case REQUEST_ADDCART:
			Logger.log("回调", "回调走了这里,REQUEST_ADDCART");
			if(resultCode == RESULT_OK){
				// The animation starts from the header icon before the row is saved.
				flyToCart(iconImage);
				int num = Integer.parseInt(data.getExtras().getString("count"));
				int defaultQishu = Integer.parseInt(data.getExtras().getString("qishu"));
				saveCartItemWithQishu(num,defaultQishu);
				showToast("添加成功！");
			}			
			break;
			
		case REQUEST_ADDCART_AND_GO:
			Logger.log("回调", "回调走了这里,REQUEST_ADDCARD_AND_GO_CART");
			if(resultCode == RESULT_OK){
				int num = Integer.parseInt(data.getExtras().getString("count"));
				Logger.log("Activity_ProductDetail", "count="+num);
				// This saves the row with the chosen periods before opening the cart, so the cart
				// screen includes it.
				saveCartItemWithQishu(num, Integer.parseInt(data.getExtras().getString("qishu")));
				
				Intent intent1 = new Intent(this, Activity_Cart.class);
				Bundle bundle = new Bundle();
				bundle.putString(
						"url",
						AppConfig.PRODUCT_CONTENT_URL
								+ product.pid);
				intent1.putExtras(bundle);
				startActivity(intent1);	
			}
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Copies the icon into an ImageView on a full-window overlay at the icon's screen position,
	 * then moves it toward the bottom edge at one third of the width while shrinking it to nothing
	 * over 600 ms. With a 1080x1920 screen and a 400x400 icon at (40, 300), endX = 360 - 40 - 200
	 * = 120 and endY = 1920 - 300 - 200 = 1420. The listener gets the flying view and its bitmap.
	 */
	public void flyToCart(ImageView iconImage2) {
		// 装载动画元素的容器
		ViewGroup container = createOverlayLayer();
		// 需要飞入的视图
		int[] loc = new int[2];
		iconImage2.getLocationOnScreen(loc);
		View flyView = addViewAt(container, new ImageView(
				this), loc);
		iconImage2.setDrawingCacheEnabled(true);
		// The icon is measured and laid out at its natural size so buildDrawingCache has a
		// non-empty bitmap to capture.
		iconImage2.measure(
				View.MeasureSpec.makeMeasureSpec(0,
						View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0,
						View.MeasureSpec.UNSPECIFIED));
		iconImage2.layout(0, 0, iconImage2.getMeasuredWidth(),
				iconImage2.getMeasuredHeight());
		iconImage2.buildDrawingCache();
		Bitmap cache = Bitmap.createBitmap(iconImage2
				.getDrawingCache());
		((ImageView) flyView).setImageBitmap(cache);
		iconImage2.setDrawingCacheEnabled(false);
		// 移动目标：屏幕底部、宽度 1/3 处
		int[] endLoc = new int[2];
		endLoc[0] = 1*ScreenUtil.getScreenWidth(this)/3;
		endLoc[1] = ScreenUtil.getScreenHeight(this);
		// 目标位移向量
		float endX = endLoc[0] - loc[0] - iconImage2.getWidth() / 2;
		float endY = endLoc[1] - loc[1] - iconImage2.getHeight() / 2;
		this.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
				WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		flyView.animate()
				.scaleX(0.0f)
				.scaleY(0.0f)
				.translationX(endX)
				.translationY(endY)
				.setInterpolator(new AccelerateInterpolator())
				.setDuration(600)
				.setListener(
						new ProductDetailImageAnimatorListener(this, flyView, cache));
	}


	/**
	 * Adds the view, then gives it LinearLayout margins equal to the screen coordinates, which
	 * places it at that point inside the full-size overlay.
	 */
	private View addViewAt(ViewGroup parent, View view, int[] loc) {
		int x = loc[0];
		int y = loc[1];
		parent.addView(view);
		LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lParams.leftMargin = x;
		lParams.topMargin = y;
		view.setLayoutParams(lParams);
		return view;
	}

	/**
	 * Each call adds a new transparent LinearLayout the size of the decor view on top of the
	 * window content.
	 */
	private ViewGroup createOverlayLayer() {
		ViewGroup decorView = (ViewGroup) getWindow()
				.getDecorView();
		LinearLayout childView = new LinearLayout(this);
		childView.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		childView.setBackgroundResource(android.R.color.transparent);
		decorView.addView(childView);
		return childView;
	}

	private void openWebView() {
		Intent intent = new Intent(this, Activity_WebView.class);
		Bundle bundle = new Bundle();
		bundle.putString(
				"url",
				AppConfig.PRODUCT_CONTENT_URL
						+ product.pid);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	private void openShaiDanList() {

		Intent intent1 = new Intent(this, Activity_ShaiDan_List_Single.class);
		Bundle bundle1 = new Bundle();
		bundle1.putSerializable(VOProduct.class.getName(), product);
		intent1.putExtras(bundle1);
		startActivity(intent1);
	}

	/**
	 * Every resume starts another count thread and, unless a pull refresh is in progress, requests
	 * the product detail again.
	 */
	@Override
	public void onResume() {
		super.onResume();
		
		startRefreshThread();
		
		if(!refreshList.isRefreshing()){		
			loadProductDetail();
		}			
	}

	/**
	 * Reset to 0 by startRefreshThread before each new count thread starts.
	 */
	int refreshCount = 0 ;

	/**
	 * The back key logs an analytics event and, when fromTab is "1", routes back to tab 1 as the
	 * back button does; the superclass still handles the key and its result is returned.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			MobclickAgent.onEvent(context,
					OrderStatusUtil.UmengEvent.PRODUCT_BACK_CLICK.englishName,
					"sid=" + product.sid + " name=" + product.title);
			Logger.log("检测友盟", "PRODUCT_BACK_CLICK");
			if (fromTab.equals("1")) {
				// 发送广播并回到 Activity_Tab
				Intent intent1 = new Intent("com.melravik.broadcast.tab.go");
				Bundle bundle = new Bundle();
				bundle.putInt("tab_index", 1);
				intent1.putExtras(bundle);
				sendBroadcast(intent1);
				Intent intent = new Intent();
				intent.setClass(this, Activity_Tab.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Signed-out users see the banner with its title, clickable and without the arrow. Signed-in
	 * users see it only when total_money is neither "0" nor empty, and then it is not clickable;
	 * in every case the title is rendered as HTML.
	 */
	void showHongbao(VOHongBaoAds product){
		if (uid.equals("")) {
			hongbaoLayout.setClickable(true);
			hongbaoLayout.setVisibility(View.VISIBLE);
			hongbaoArrow.setVisibility(View.INVISIBLE);
			TextView textiTextView = (TextView) hongbaoLayout
					.findViewById(R.id.textview_hongbao_title);
			textiTextView.setText(Html.fromHtml(product.title));
		} else {
			if(product.total_money.equals("0")||TextUtils.isEmpty(product.total_money)){
				hongbaoLayout.setVisibility(View.GONE);
			}else{
				//显示红包及个数
				if (TextUtils.isEmpty(product.total_money)) {
					hongbaoLayout.setVisibility(View.GONE);
				} else {
					hongbaoLayout.setClickable(false);
					hongbaoLayout.setVisibility(View.VISIBLE);
					hongbaoArrow.setVisibility(View.INVISIBLE);
					TextView textiTextView = (TextView) hongbaoLayout
							.findViewById(R.id.textview_hongbao_title);
					textiTextView.setText(Html.fromHtml(product.title));
				}
			}
		}
	}
}
