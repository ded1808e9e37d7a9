/*
 * Drives a timed-draw screen: it loads time slots into a single horizontally scrolling row and
 * shows the product of the selected slot, with its status, participant progress, draw time and
 * winner. Network calls pass their results to handler objects built with this activity, and those
 * objects call back into the request and bind methods here. Shared state is `timeItems`,
 * `selectedIndex`, `product`, `serverTime`, `totalSeconds` and `elapsedSeconds`. `timeItems` must
 * be filled before any method that reads `timeItems.get(selectedIndex)` runs, and `product` must
 * be filled before `bindProduct` or `bindProgress`. Two `CountDownTimer`s run the on-screen clock
 * and the open countdown, and `onDestroy` cancels both.
 */
package com.melravik.app;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melravik.app.config.AppConfig;
import com.melravik.app.model.VOBase;
import com.melravik.app.model.VOProduct;
import com.melravik.app.model.VOUser;
import com.melravik.app.net.ApiClient;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.zhaisoft.lib.utils.Logger;
import com.zhaisoft.lib.utils.Prefs;

import java.io.UnsupportedEncodingException;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Receives its own clicks, and acts as the `LoadingCallbacks` listener of `OpenCountDownTimer`, so
 * the timer's callbacks come back to `onRefreshComplete`, `hideLoading` and `showLoading` below.
 */
public class Activity_SuperXianShi extends CommonActivity implements View.OnClickListener, LoadingCallbacks {
	protected static final String TAG = Activity_SuperXianShi.class.getName();
	TextView usernameText;
	TextView joinCountText;
	TextView luckyNumText;
	TextView tipText;
	LinearLayout runningLayout;
	LinearLayout endedLayout;
	LinearLayout beforeActivityLayout; //活动开始前的布局
	LinearLayout drawnLayout; //已开奖的jiexaio
	LinearLayout noDrawLayout; //无人参与的jiexiao
	ScrollView afterActivityScroll;
	/**
	 * Only `restartClockTimer` creates this timer, and it cancels any earlier one first, so at
	 * most one clock runs at a time.
	 */
	ServerClockTimer clockTimer;
	private WindowManager windowManager;
	private int screenWidth;

	//GridView 相关
	List<VoTimeItem> timeItems;
	GridView gridView;
	HorizontalScrollView scrollView;
	LinearLayout goButton;
	LinearLayout shareButton;
	ImageView productImage;
	ImageView joinImage;
	ImageView timeIcon;
	TimeItemAdapter adapter;
	Button titleButton3;
	Button titleButton2;
	OpenCountDownTimer openTimer; //开奖倒计时器
	ProgressBar progressBar;
	TextView joinedCountText;
	TextView remainingText;
	TextView timeText;
	TextView hoursText;
	TextView minutesText;
	TextView secondsText;
	TextView ruleText;
	TextView drawTimeText;
	/**
	 * Starts as an empty object rather than null, so the null checks in `onClick` only matter if
	 * another class sets this field to null.
	 */
	VOProduct product = new VOProduct();
	int selectedIndex = 0; //当前选中的时间
	
	private String userId = "";
	
	VOUser user = new VOUser();
	
	/**
	 * Countdown length in seconds, read by `updateCountdownViews`. It stays 0 unless something
	 * outside this class sets it.
	 */
	long totalSeconds=0;
	/**
	 * `ServerClockTimer` reads this as whole seconds, since it multiplies it by 1000 to build a
	 * timestamp, but the initial value here is in milliseconds.
	 */
	long serverTime=System.currentTimeMillis();
	/**
	 * Seconds counted since `startOpenTimer` last reset it. `onRefreshComplete` adds one on each
	 * open-timer tick.
	 */
	long elapsedSeconds = 0;
	
	/**
	 * Supplies the `sid` sent by the share and join clicks. Here it is only the empty default and
	 * is never reassigned.
	 */
	VoTimeItem selectedItem = new VoTimeItem();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_super_xianshi);
		windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		// Width in pixels of the default display, used only to size the banner below.
		screenWidth = windowManager.getDefaultDisplay().getWidth();
		userId = Prefs.getString(this, "user.uid");
		// `requestUserInfo` runs only when a uid is stored, so a logged-out user sends no user
		// request. A uid of "" counts as logged out.
		if(!userId.equals("")){
			requestUserInfo();
		}
		runningLayout = (LinearLayout)findViewById(R.id.linearlayout_going_and_not_kaiqi);
		endedLayout = (LinearLayout)findViewById(R.id.linearLayout_yijiexiao);
		gridView = (GridView)findViewById(R.id.grid);
		goButton = (LinearLayout)findViewById(R.id.button_go);
		shareButton = (LinearLayout)findViewById(R.id.button_share);
		goButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		scrollView = (HorizontalScrollView)findViewById(R.id.scrollview);
		titleButton3 = (Button)findViewById(R.id.button_title);
		titleButton2 = (Button)findViewById(R.id.button_title2);
		productImage = (ImageView)findViewById(R.id.imageview);
		progressBar = (ProgressBar)findViewById(R.id.progressBar);
		joinedCountText = (TextView)findViewById(R.id.textview_yicanyurenshu);
		remainingText = (TextView)findViewById(R.id.textview_shenyurenshu);
		hoursText = (TextView)findViewById(R.id.textview_h);
		minutesText = (TextView)findViewById(R.id.textview_m);
		secondsText = (TextView)findViewById(R.id.textview_s);
		ruleText = (TextView)findViewById(R.id.textview_shuoming);
		ruleText.setOnClickListener(this);
		drawTimeText = (TextView)findViewById(R.id.time_jiexiao);
		usernameText = (TextView)findViewById(R.id.time_name);
		joinCountText = (TextView)findViewById(R.id.time_canyu);
		luckyNumText = (TextView)findViewById(R.id.time_lucky_num);
		timeIcon = (ImageView)findViewById(R.id.time_icon);
		timeText = (TextView)findViewById(R.id.textview_time);
		joinImage = (ImageView)findViewById(R.id.imageview_canyu);
		joinImage.setOnClickListener(this);
		drawnLayout = (LinearLayout)findViewById(R.id.linearlayout_yi_kaijiang);
		noDrawLayout = (LinearLayout)findViewById(R.id.linearlayout_no_kaijiang);
		afterActivityScroll = (ScrollView)findViewById(R.id.scrollview_after_activity);
		beforeActivityLayout = (LinearLayout)findViewById(R.id.linearlayout_befor_activity);
		tipText = (TextView)findViewById(R.id.textview_tishiyu);
		View bannerImageView = this.findViewById(R.id.iv_banner);
		// Keeps the banner at a 720:236 aspect ratio. For example, a width of 1080 gives
		// 1080*236/720 = 354 px in integer arithmetic.
		bannerImageView.getLayoutParams().height = screenWidth*236/720;
		// Runs once all views are bound, so whatever the status handler does to this activity
		// finds its fields ready.
		requestUserSummary();
	}
	public void requestUserInfo(){
		// This local `user` hides the field of the same name, so the field is not filled here.
		VOUser user = new VOUser();
		user.uid = userId;
		user.initModelUid(this);
		Gson gson = new Gson();
		String request_JsonObject = gson.toJson(user);
		Logger.info(TAG, "request_JsonObject="+request_JsonObject);
		try {
			// `UnsupportedEncodingException` can only come from encoding the request. In that case
			// no request is sent and the failure is just printed.
			ApiClient.getInstance(this).getUserHuodeNum(request_JsonObject, new SuperXianShiUserResponseHandler(this));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	final void requestBaseInfo() {
		VOBase vo = new VOBase();
		// Closes any loading dialog before opening a new one, so repeated calls show a single
		// dialog.
		dismissLoadingDialog();
		showLoadingDialog("Loading。。。");
		Gson gson = new Gson();
		String json = gson.toJson(vo);
		try {
			ApiClient.getInstance(this).getXianshiShopList(json, new SuperXianShiListResponseHandler(this));
		} catch (UnsupportedEncodingException e) {
			// The request never went out, so no response will close the dialog. It is closed here
			// instead.
			dismissLoadingDialog();
			Logger.info(TAG, "传递的JSon格式不对， json="
					+new Gson().toJson(vo));
			e.printStackTrace();
		}
	}
	final void setupGrid() {
		// Needs `timeItems` to be non-null. With an empty list the grid gets zero width and zero
		// columns, and `requestProductInfo` then fails on `get(selectedIndex)`.
		int itemCount = timeItems.size();
		DisplayMetrics displayMetrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		float density = displayMetrics.density;
		int itemSize = 70;
		// Lays all items side by side at 70 dp each inside the horizontal scroll view. For
		// example, 5 items at density 2.0 give a grid 700 px wide with 140 px columns.
		int gridSize = (int) (itemCount * itemSize * density);
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(gridSize, LinearLayout.LayoutParams.MATCH_PARENT);
		gridView.setLayoutParams(param); 
		gridView.setColumnWidth((int) (itemSize * density)); // 设置列表项宽
		gridView.setHorizontalSpacing(0); // 设置列表项水平间距
		gridView.setStretchMode(GridView.NO_STRETCH); 
		// Setting one column per item keeps every slot on a single row, so the grid never wraps
		// and only the outer `HorizontalScrollView` scrolls.
		gridView.setNumColumns(itemCount);
		gridView.setOnItemClickListener(new SuperXianShiItemClickListener(this));
		adapter = new TimeItemAdapter(getApplicationContext(), timeItems);
		gridView.setAdapter(adapter);
		// The grid refresh is posted with a short delay and so runs after this method returns. The
		// product request and the clock start right away.
		scheduleGridRefresh();
		
		requestProductInfo();
		
		//开始计时
		restartClockTimer();
	}
	private void restartClockTimer() {
		if(clockTimer != null){
			clockTimer.cancel();
			clockTimer=null;
		}
		// The timer length is `serverTime*1000` ms with a tick every 1000 ms. Each tick shows the
		// clock one second further on from `serverTime`.
		clockTimer = new ServerClockTimer(serverTime*1000, 1000L);
		clockTimer.start();
	}
	final void updateItemSelection(){
		// Walks only the grid's current child views and marks the one whose child index equals
		// `selectedIndex`.
		for(int i=0; i<gridView.getChildCount(); i++){
			LinearLayout layout = (LinearLayout)gridView.getChildAt(i).findViewById(R.id.linearlayout);
			if(i == selectedIndex){
				layout.setBackgroundResource(R.drawable.bg_xianshi_selected);
			}else{
				layout.setBackgroundResource(R.drawable.bg_xianshi_normal);
			}
		}
	}
	final void requestProductInfo() {
		VOProduct vo = new VOProduct();
		// Fetches the selected slot's product with `SuperXianShiProductHandler`. `refreshProduct`
		// sends the same request to a different handler.
		vo.pid=timeItems.get(selectedIndex).pid;
		Gson gson = new Gson();
		String request_JsonObject = gson.toJson(vo);
		try {
			ApiClient.getInstance(this).getDuobaoInfo(request_JsonObject, new SuperXianShiProductHandler(this));
		} catch (UnsupportedEncodingException e) {
			dismissLoadingDialog();
			Logger.info(TAG, "传递的JSon格式不对， json="
					+new Gson().toJson(vo));
			e.printStackTrace();
		}
	}
	private void refreshProduct() {
		VOProduct vo = new VOProduct();
		vo.pid=timeItems.get(selectedIndex).pid;
		Gson gson = new Gson();
		String request_JsonObject = gson.toJson(vo);
		try {
			// Same payload as `requestProductInfo`, with no loading dialog. The open timer calls
			// this every tenth tick through `hideLoading`.
			ApiClient.getInstance(this).getDuobaoInfo(request_JsonObject, new SuperXianShiRefreshHandler(this));
		} catch (UnsupportedEncodingException e) {
			dismissLoadingDialog();
			Logger.info(TAG, "传递的JSon格式不对， json="
					+new Gson().toJson(vo));
			e.printStackTrace();
		}
	}
	private void requestKaijiang() {
		VOProduct vo = new VOProduct();
		vo.pid=timeItems.get(selectedIndex).pid;
		// A loading dialog is shown while the draw-result request is pending. If encoding fails,
		// the catch block closes it again.
		showLoadingDialog("正在开奖中。。。");
		Gson gson = new Gson();
		String request_JsonObject = gson.toJson(vo);
		try {
			// Reached from the open timer's `onFinish` through `showLoading`, that is, when the
			// open countdown ends.
			ApiClient.getInstance(this).autolotteryRetInstallClient(request_JsonObject, new KaijiangPollHandler(this));
		} catch (UnsupportedEncodingException e) {
			dismissLoadingDialog();
			Logger.info(TAG, "传递的JSon格式不对， json="
					+new Gson().toJson(vo));
			e.printStackTrace();
		}
	}
	protected void bindProduct() {
		titleButton3.setText("（第" + product.qishu + "期）" + product.title);
		titleButton2.setText("（第" + product.qishu + "期）" + product.title);
		Drawable leftDrawable3 = getResources().getDrawable(R.drawable.icon_status_jingxingzhong);
		Drawable leftDrawable2 = getResources().getDrawable(R.drawable.icon_status_jingxingzhong);
		// `product.status` must be a numeric string, otherwise `parseInt` throws. Values other
		// than 0, 1 and 2 leave both icons at their "running" default and change no visibility or
		// button state.
		switch(Integer.parseInt(product.status)){
		case 0://未开启
			//开启计时器
			leftDrawable3 = getResources().getDrawable(R.drawable.icon_status_weikaiqi);
			leftDrawable2 = getResources().getDrawable(R.drawable.icon_status_jingxingzhong);
			// Status 0 and status 1 both restart the open countdown. Only status 1 enables the go
			// and share buttons.
			startOpenTimer();
			runningLayout.setVisibility(View.VISIBLE);
			endedLayout.setVisibility(View.GONE);
			goButton.setEnabled(false);
			goButton.setBackgroundColor(Color.parseColor("#666666"));
			shareButton.setEnabled(false);
			shareButton.setBackgroundColor(Color.parseColor("#666666"));
			break;
		case 1://进行中
			leftDrawable3 = getResources().getDrawable(R.drawable.icon_status_jingxingzhong);
			leftDrawable2 = getResources().getDrawable(R.drawable.icon_status_jingxingzhong);
			//开启计时器
			startOpenTimer();
			runningLayout.setVisibility(View.VISIBLE);
			endedLayout.setVisibility(View.GONE);
			goButton.setEnabled(true);
			goButton.setBackgroundColor(Color.parseColor("#ff7304"));
			shareButton.setEnabled(true);
			shareButton.setBackgroundColor(Color.parseColor("#ff0000"));
			break;
		case 2://已开奖
			afterActivityScroll.setVisibility(View.VISIBLE);
			beforeActivityLayout.setVisibility(View.GONE);
			leftDrawable3 = getResources().getDrawable(R.drawable.icon_status_yijiexiao);
			leftDrawable2 = getResources().getDrawable(R.drawable.icon_status_yijiexiao);
			runningLayout.setVisibility(View.GONE);
			endedLayout.setVisibility(View.VISIBLE);
			// With zero participants there is no winner, so the no-draw layout is shown in place
			// of the winner details.
			if(product.canyu_renshu.equals("0")){
				drawnLayout.setVisibility(View.GONE);
				noDrawLayout.setVisibility(View.VISIBLE);
			}else{
				drawnLayout.setVisibility(View.VISIBLE);
				noDrawLayout.setVisibility(View.GONE);
			}
			goButton.setEnabled(false);
			goButton.setBackgroundColor(Color.parseColor("#666666"));
			shareButton.setEnabled(false);
			shareButton.setBackgroundColor(Color.parseColor("#666666"));
			break;
		}
		titleButton3.setCompoundDrawablesWithIntrinsicBounds(leftDrawable3, null, null, null);
		titleButton2.setCompoundDrawablesWithIntrinsicBounds(leftDrawable2, null, null, null);
		// `zong_renshu` is the bar's maximum and `canyu_renshu` its progress. Both must be integer
		// strings or `parseInt` throws.
		progressBar.setMax(Integer.parseInt(product.zong_renshu));
		progressBar.setProgress(Integer.parseInt(product.canyu_renshu));
		remainingText.setText(Html.fromHtml("剩余人次:"+"<font color = '#ff0000'>"+product.shengyu_renshu+"</font>"));
		joinedCountText.setText(Html.fromHtml("已参与人次:"+"<font color = '#ff0000'>"+product.canyu_renshu+"</font>"));
		StringBuffer sf = new StringBuffer();
		// Turns `xsjx_time` into epoch milliseconds. A value with a dot has the dot removed, so
		// "12.345" becomes "12345", which assumes three decimal places. A value without a dot is
		// taken as seconds and gets "000" appended, so "12" becomes "12000".
		String time = product.xsjx_time.toString();
		if (time.contains(".")) {
			time = time.replace(".", "");
			sf.append(time);
		} else {
			sf.append(time).append("000");
		}
		// `Long.parseLong` throws if the text left after the conversion above is not a plain
		// number.
		Date date = new Date(Long.parseLong(sf.toString()));
		DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String dateString = format.format(date);
		drawTimeText.setText(dateString);
		// Falls back to the mobile number when the username is empty. `username` must not be null.
		if(!product.username.equals("")){
			usernameText.setText(product.username);
		}else{
			usernameText.setText(product.mobile);
		}
		joinCountText.setText(product.goNumber);
		luckyNumText.setText(product.q_user_code);
		String url_small = product.thumb;
		// A thumbnail path without an http or https scheme is treated as relative and prefixed
		// with the image base URL. `loadImage` applies the same rule to the large image.
		if (!url_small.contains("http://") && !url_small.contains("https://")) {
			url_small = AppConfig.IMAGE_BASE_URL + product.thumb;
		}
		String url_big = product.img;
		Picasso.with(this).load(url_small).into(productImage);
		loadImage(url_big,timeIcon);
	}
	/**
	 * Lighter version of `bindProduct`: it updates only the first title, its status icon and the
	 * progress numbers. It writes plain text without the red HTML highlighting, and it does not
	 * touch timers, layouts or buttons.
	 */
	protected void bindProgress() {
		titleButton3.setText("（第" + product.qishu + "期）" + product.title);
		Drawable leftDrawable3 = getResources().getDrawable(R.drawable.icon_status_jingxingzhong);
		switch(Integer.parseInt(product.status)){
		case 0://未开启
			leftDrawable3 = getResources().getDrawable(R.drawable.icon_status_weikaiqi);
			break;
		case 1://进行中
			leftDrawable3 = getResources().getDrawable(R.drawable.icon_status_jingxingzhong);
			break;
		case 2://已开奖
			leftDrawable3 = getResources().getDrawable(R.drawable.icon_status_yijiexiao);
			break;
		}
		titleButton3.setCompoundDrawablesWithIntrinsicBounds(leftDrawable3, null, null, null);
		progressBar.setMax(Integer.parseInt(product.zong_renshu));
		progressBar.setProgress(Integer.parseInt(product.canyu_renshu));
		remainingText.setText("剩余人次:"+product.shengyu_renshu);
		joinedCountText.setText("已参与人次:"+product.canyu_renshu);
	}
	
	private void startOpenTimer() {
		// `elapsedSeconds` is reset together with the timer, so the countdown shown by
		// `updateCountdownViews` starts again from `totalSeconds`.
		elapsedSeconds=0;
		if(openTimer != null){
			openTimer.cancel();
			openTimer = null;
		}
		// `open_time` is read as whole seconds, and the timer ticks once per second. For example,
		// "90" gives a 90000 ms countdown.
		openTimer = new OpenCountDownTimer(Long.parseLong(product.open_time)*1000, 1000L);
		openTimer.setListener(this);
		openTimer.start();
	}
	public void scheduleLayoutRefresh() {
		// The `Handler` is created on the calling thread's looper, so the task runs on that thread
		// after about 5 ms.
		new Handler().postDelayed(new SuperXianShiUpdateTask(this), 5);
	}
	public void scheduleGridRefresh() {
		new Handler().postDelayed(new SuperXianShiScrollTask(this), 5);
	}
	/**
	 * Forwards each one-second tick and the finish to its listener, so the activity decides what
	 * each event does.
	 */
	class OpenCountDownTimer extends CountDownTimer{
		
		long tickCount = 0;
		LoadingCallbacks listener;
		long millisInFuture=0;
		long countDownInterval=0;
		public OpenCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
			this.millisInFuture=millisInFuture;
			this.countDownInterval=countDownInterval;
		}

		private void setListener(LoadingCallbacks listener){
			this.listener = listener;
		}

		@Override
		public void onTick(long millisUntilFinished) {
			tickCount++;
			// Each tick advances the displayed countdown by one second through
			// `onRefreshComplete`.
			listener.onRefreshComplete();
			Logger.debug(TAG, "count="+tickCount);
			// 每10秒刷新一次商品信息
			if(tickCount % 10 == 0){
				// On ticks 10, 20, 30 and so on, this triggers `refreshProduct`, because
				// `hideLoading` is implemented to refresh.
				listener.hideLoading();
			}
		}

		@Override
		public void onFinish() {
			// When the countdown ends, `showLoading` sends the draw-result request.
			listener.showLoading();
		}
		
	}
	@Override
	protected void onDestroy() {
		// Both timers are cancelled before the activity goes away. Otherwise they would keep
		// ticking and writing to views of a destroyed screen.
		if(openTimer != null){
			openTimer.cancel();
		}
		if(clockTimer != null){
			clockTimer.cancel();
		}
		super.onDestroy();
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.button_go:
			// If `product` is null the user gets a toast and no navigation. Otherwise the product
			// is passed on as a Serializable extra.
			if(product == null){
				showToast("服务器问题，请稍候重试");
			}else{
				Intent intent = new Intent(Activity_SuperXianShi.this, Activity_HighRisk_Capture.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable(VOProduct.class.getName(), product);
				intent.putExtras(bundle);
				startActivity(intent);
			}
			break;
		case R.id.button_share:
			String userId = Prefs.getString(this, "user.uid");
			// A logged-out user is sent to registration. The `return` also skips `super.onClick`
			// at the end.
			if(userId.equals(""))//未登录时
			{
				startActivity(new Intent(this, Activity_Regist.class));
				return;
			}
			// The selected slot id is saved in preferences as well as passed as an intent extra.
			Prefs.putString(Prefs.getPreferences(this), "xianshi.sid", selectedItem.sid);
			Intent intent1 = new Intent(Activity_SuperXianShi.this, Activity_super_share.class);
			Bundle bundle1 = new Bundle();
			bundle1.putSerializable(VOUser.class.getName(), user);
			// When `product` is null this shows a toast but still opens the share screen, without
			// a product extra.
			if(product == null){
				showToast("服务器问题，请稍候重试");
			}else{
				bundle1.putSerializable(VOProduct.class.getName(), product);
			}
			intent1.putExtras(bundle1);
			intent1.putExtra("sid", selectedItem.sid);
			startActivity(intent1);
			break;
		case R.id.imageview_canyu:
			String uid = Prefs.getString(this, "user.uid");
			if(uid.equals(""))//未登录时
			{
				startActivity(new Intent(this, Activity_Regist.class));
				return;
			}
			Intent intent = new Intent(this, Activity_super_huodong_canyu.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable(VOUser.class.getName(), user);
			intent.putExtras(bundle);
			intent.putExtra("sid", selectedItem.sid);
			startActivity(intent);
			break;
		case R.id.textview_shuoming:
			startActivity(new Intent(this, Activity_Super_huodong_guize.class));
			break;	
		}
		// Called for every click that does not return early above, including ids not handled in
		// the switch.
		super.onClick(view);
	}

	@Override
	public void showLoading() {
		// Called by the open timer's `onFinish` and starts the draw-result request.
		requestKaijiang();
	}

	@Override
	public void hideLoading() {
		Logger.info(TAG, "过了10秒");
		// Called by the open timer on every tenth tick and refreshes the product.
		refreshProduct();
	}
	@Override
	public void onRefreshComplete() {
		// Called by the open timer on every tick. It adds one second to `elapsedSeconds` and
		// redraws the remaining time.
		elapsedSeconds++;
		Logger.info(TAG, "过了" + elapsedSeconds + "seconds");
		updateCountdownViews();
	}
	/**
	 * 更新时间文本视图
	 */
	private void updateCountdownViews() {
		// Remaining seconds are `totalSeconds - elapsedSeconds`, and each field formats the same
		// value with a different pattern.
		hoursText.setText(formatCountdown("HH", totalSeconds - elapsedSeconds));
		minutesText.setText(formatCountdown("mm", totalSeconds - elapsedSeconds));
		secondsText.setText(formatCountdown("ss", totalSeconds - elapsedSeconds));
	}
	/**
	 * 将时间长度格式化为指定模式
	 * @param pattern 时间格式模式：HH:mm:ss
	 * @param time 时间长度
	 * @return 格式化的时间
	 */
	private  String formatCountdown(String pattern, long time) {
		// Drops whole days and keeps only the time within the current day. For example, 90125
		// seconds is 1 day, hour 1, minute 2, second 5, so HH, mm and ss show "01", "02" and "05".
		long one_day = 24 * 60 * 60;
		long day = time / one_day;
		// Each unit comes from the remainder of the larger one. A negative `time` gives negative
		// parts, and "-5" is left unpadded because it is already two characters long.
		long hour = (time % one_day) / 3600;
		long minute = (time % one_day % 3600) / 60;
		long second = (time % one_day % 3600) % 60;
		String dd = String.valueOf(day);
		String hh = String.valueOf(hour);
		String mm = String.valueOf(minute);
		String ss = String.valueOf(second);
		hh = padZero(hh);
		mm = padZero(mm);
		ss = padZero(ss);
		// The pattern is matched exactly. Any pattern other than "HH", "mm" or "ss" falls through
		// to the full "hh:mm:ss" string.
		if(pattern.equals("HH")){
			hh = hh.length()<2?"0"+hh:hh;
			return hh;
		}else if(pattern.equals("mm")){
			mm = mm.length()<2?"0"+mm:mm;
			return mm;
		}else if(pattern.equals("ss")){
			ss = ss.length()<2?"0"+ss:ss;
			return ss;
		}else{
			// The `pattern` parameter is reused to hold the combined result that is returned
			// below.
			pattern = hh + ":" + mm + ":" + ss;
		}
		return pattern;
	}
	/**
	 * 左侧补零
	 */
	private static String padZero(String str) {
		 // Only a one-character string gets a leading zero, so "7" becomes "07". Empty or longer
		 // strings come back unchanged.
		 switch (str.length()) {
		case 1:
			str = "0" + str;
			break;

		default:
			break;  
		}
		return str;
	}

	public class VoTimeItem extends VOBase {
		private static final long serialVersionUID = -5533857597942526530L;
		public String title;
		public String sid;
		public String xsjx_time1;
		public String xsjx_time;
		public String server_time;
		public String pid;
		public boolean bSelected=false;
		/**
		 * Defaults to "2", so an item whose status is never set shows the ended icon in the grid.
		 */
		public String status = "2";//状态：0 未开启，1进行中，2已结束
		public int backgroundColor = R.color.transparent; 
	}
	public class TimeItemAdapter extends BaseAdapter{
		
		List<VoTimeItem> items;
		ViewHolder holder;
		Context context;
		public TimeItemAdapter(Context context, List<VoTimeItem> items){
			this.items = items;
			this.context = context;
		}
		
		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled views reuse the `ViewHolder` stored in their tag, so the child views are
			// looked up only once per inflated view.
			VoTimeItem item = items.get(position);
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.activity_superxianshi_list_item,null);
				holder.title=(TextView)convertView.findViewById(R.id.text);
				holder.icon=(ImageView)convertView.findViewById(R.id.icon);
				holder.layout=(LinearLayout)convertView.findViewById(R.id.linearlayout);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.title.setText(items.get(position).title);
			int iStatus=0;
			try{
				// A non-numeric status is caught and leaves `iStatus` at 0, which shows the
				// not-started icon. Unknown numbers show the ended icon.
				iStatus = Integer.parseInt(item.status);
			}catch(NumberFormatException e){
				e.printStackTrace();
			}
			int iResource=R.drawable.icon_status_weikaiqi;
			// Same status mapping as `bindProgress`, with separate handling of bad and unknown
			// values.
			switch(iStatus){
			case 0://未开启
				iResource = R.drawable.icon_status_weikaiqi;
				break;
			case 1://进行中
				iResource = R.drawable.icon_status_jingxingzhong;
				break;
			case 2://已结束
				iResource = R.drawable.icon_status_yijiexiao;
				break;
			default:
				iResource = R.drawable.icon_status_yijiexiao;
				break;
			}
			// Replaces the `title` set above with the first five characters of `xsjx_time1`, so
			// each slot shows its start time. `xsjx_time1` must be non-null and at least five
			// characters long, or `substring` throws.
			holder.title.setText(item.xsjx_time1.substring(0, 5));
			holder.icon.setImageResource(iResource);
			return convertView;
		}
		private class ViewHolder{
			TextView title;
			ImageView icon;
			LinearLayout layout;
		}
	}
	class ServerClockTimer extends CountDownTimer{

		long tickCount = 0;
		long millisInFuture=0;
		long countDownInterval=0;
		public ServerClockTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
			this.millisInFuture=millisInFuture;
			this.countDownInterval=countDownInterval;
		}

		@Override
		public void onTick(long millisUntilFinished) {
			tickCount++;
			Logger.debug(TAG, "serverTime="+serverTime+"count="+tickCount);
			// Shows `serverTime` plus the ticks so far, in seconds, as wall-clock time. For
			// example, `serverTime` 1000 at tick 5 formats the timestamp 1005000 ms as "HH:mm:ss"
			// in the device time zone.
			Timestamp ts = new Timestamp((serverTime+tickCount)*1000);
			DateFormat sdf = new SimpleDateFormat("HH:mm:ss");
			String tsStr = "";
			try {
				tsStr = sdf.format(ts);
				System.out.println(tsStr);
			} catch (Exception e) {
				e.printStackTrace();
			}
			timeText.setText(tsStr);
		}


		@Override
		public void onFinish() {
			// The clock just stops at the end. No reload or draw happens, unlike
			// `OpenCountDownTimer`.
			this.cancel();
			
		}
		
	}
	final void requestUserSummary(){
		VOUser user = new VOUser();
		Gson gson = new Gson();
		String request_JsonObject = gson.toJson(user);
		try {
			// The request carries an empty `VOUser`, and the reply goes to
			// `SuperXianShiStatusResponseHandler` built with this activity.
			ApiClient.getInstance(this).getXinshiStatus(request_JsonObject, new SuperXianShiStatusResponseHandler(this));
		} catch (UnsupportedEncodingException e) {
			dismissLoadingDialog();
			Logger.info(TAG, "传递的JSon格式不对， json="
					+new Gson().toJson(user));
			e.printStackTrace();
		}
	}
	private void loadImage(String url, ImageView view) {
		// Paths without an http or https scheme get the image base URL. Glide shows a placeholder
		// while loading and a fallback image if the load fails.
		if (!url.contains("http://") && !url.contains("https://")) {
			url = AppConfig.IMAGE_BASE_URL + url;
		}
		Glide.with(BaseApplication.getInstance().getApplicationContext())
		.load(url)
		.fitCenter()
		.placeholder(R.drawable.loading)
		.error(R.drawable.noimage)
		.dontAnimate()
		.into(view);
	}
}
