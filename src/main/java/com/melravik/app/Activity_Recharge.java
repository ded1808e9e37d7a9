/*
 * Recharge screen: it builds the selectable amounts from config and the launching intent, shows
 * them in a grid whose last cell is a numeric input, sizes an optional top banner to a configured
 * aspect ratio, and requests the Alipay configuration on start. The pay button validates the
 * current amount string and posts an order request through ApiClient, with a response handler that
 * is given this activity. Payment then goes either through AlipayPayTask, reporting to handler25,
 * or through ExiugeUtil when any Alipay setting is missing. Status checks reuse payCode, and
 * checkPayStatus counts retries in retryCount across calls. Methods the handlers and tasks may
 * call are left non-private.
 */
package com.melravik.app;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melravik.app.model.VOBase;
import com.melravik.app.model.VOPay;
import com.melravik.app.net.ApiClient;
import com.melravik.app.pay.AlipayPayTask;
import com.melravik.app.util.Base64Util;
import com.melravik.app.util.ConfigValueUtil;
import com.melravik.app.util.ExiugeUtil;
import com.melravik.app.util.UrlOpener;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.zhaisoft.lib.utils.Logger;
import com.zhaisoft.lib.utils.Prefs;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

/**
 * 充值页面
 */
public class Activity_Recharge extends CommonActivity implements View.OnClickListener {

	private WindowManager windowManager; // 定义一个WindowManager对象
	private GridView moneyGrid; // 要显示的GridView
	private LinearLayout zfbLayout;// 支付宝的Linearlayout
	private ImageView zfbImage; // 支付宝单选按钮
	Button payButton;// 支付按钮
	private ImageView rechargeImage;// 充值顶部Banner
	/**
	 * Read once in onCreate from the default display; loadTopBanner measures its own width from
	 * display metrics instead of using this field.
	 */
	private int screenWidth; // 屏幕宽度
	/**
	 * Order number used by queryPayResult and startAlipayPay; it stays empty until something
	 * assigns it, since no shown method sets it.
	 */
	String payCode = ""; // 订单支付需要的订单号
	VOReCharge_Request_Step1 rechargeRequest;
	/**
	 * Amount string that submitRecharge sends; loadMoneyOptions resets it to "100" and replaces it
	 * with the intent's "money" extra when present.
	 */
	String money = "100";

	/**
	 * 充值页面加载完成之后，获取充值信息
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity__recharge);
		initToolbar("充值");
		windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		screenWidth = windowManager.getDefaultDisplay().getWidth();

		payButton = (Button) findViewById(R.id.button_pay);
		payButton.setOnClickListener(this);
		moneyGrid = (GridView) findViewById(R.id.grid_money);
		zfbLayout = (LinearLayout) findViewById(R.id.linear_zfb);
		zfbImage = (ImageView) findViewById(R.id.image_select_zfb);
		// The adapter reads moneyOptions and moneySelected on every call, so arrays replaced later
		// by loadMoneyOptions are the ones the grid draws once layout runs.
		moneyGrid.setAdapter(new MoneyGridAdapter());

		// 处理Bundle的数据
		if (getIntent().getExtras() != null) {
			String moneyStr = getIntent().getExtras().getString("money");

			String urlBase64 = getIntent().getExtras().getString("target_url");
			if (!TextUtils.isEmpty(urlBase64)) {
				// The extra is Base64 text; the decoded bytes become the URL that onPaySuccess
				// opens after payment.
				targetUrl = new String(Base64Util.decode(urlBase64.getBytes(), 0));
			}
			if (TextUtils.isEmpty(moneyStr)) {
				defaultMoney = 100;
			} else {
				// parseInt needs a plain integer string here, so an amount like "12.5" cannot pass
				// through this branch.
				defaultMoney = Integer.parseInt(moneyStr);
			}
		}
		// Options must be built before the grid first draws, and the banner and config request do
		// not depend on them.
		loadMoneyOptions();
		loadTopBanner();
		loadRechargeInfo();
	}

	/**
	 * 判断是否需要加载默认充值金额配制
	 */
	private void loadMoneyOptions() {
		String chargeDefaultConfig = Prefs.getConfig(this, "recharge.default_recharge");
		money = "100";
		if(!TextUtils.isEmpty(chargeDefaultConfig)){
			Log.e("777", "chargeDefaultConfig:"+chargeDefaultConfig);
			// For a config of "10,30,100" this yields {"10","30","100","其它金额"}, with only index 2
			// selected because it equals "100".
			String[] temp = chargeDefaultConfig.split(",");
			moneyOptions = new String[temp.length+1];
			for(int i=0;i<temp.length;i++){
				moneyOptions[i] = temp[i];
			}
			moneyOptions[temp.length] = "其它金额";
			moneySelected = new Boolean[moneyOptions.length];
			for(int i=0;i<moneyOptions.length;i++){
				moneySelected[i] = TextUtils.equals(moneyOptions[i], "100");
			}
		}
		
		String jumpMoney = getIntent().getStringExtra("money");
		if(!TextUtils.isEmpty(jumpMoney)){
			Log.e("777", "jumpMoney:"+jumpMoney);
			// temp copies every option except the last placeholder slot, which stays null, so the
			// placeholder text can never count as a match.
			String[] temp = new String[moneyOptions.length];
			money = jumpMoney;
			for(int i=0;i<moneyOptions.length-1;i++){
				temp[i] = moneyOptions[i];
			}
			if(!Arrays.asList(temp).contains(jumpMoney)){
				// An amount not among the fixed choices goes into index 5 and becomes the only
				// selection; with the six default options that is the input cell, so "88" shows
				// there as 88.
				moneyOptions[5] = jumpMoney;
				moneySelected[5] = true;
				moneySelected[0] = false;
				moneySelected[1] = false;
				moneySelected[2] = false;
				moneySelected[3] = false;
				moneySelected[4] = false;
			}else{
				// A listed amount selects exactly its own index, e.g. "50" with the defaults marks
				// index 1 and clears the rest.
				for(int i=0;i<temp.length;i++){
					if(TextUtils.equals(temp[i], jumpMoney)){
						moneySelected[i] = true;
					}else{
						moneySelected[i] = false;
					}
				}
			}
		}
	}

	/**
	 * 加载充值Banner
	 */
	private void loadTopBanner() {
		rechargeImage = (ImageView) findViewById(R.id.recharge_image);
		String bgUrl = Prefs.getConfig(this, "recharge.recharge_bg_url");
		Logger.i("充值顶部图片路径", bgUrl);
		// A value of "0" in config means the same as no banner: the image is hidden and nothing is
		// loaded.
		if (bgUrl.equals("0") || TextUtils.isEmpty(bgUrl)) {
			rechargeImage.setVisibility(View.GONE);
		} else {
			rechargeImage.setVisibility(View.VISIBLE);

			String height = Prefs.getConfig(this, "recharge.recharge_bg_height");
			String width = Prefs.getConfig(this, "recharge.recharge_bg_width");

			int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
			ViewGroup.LayoutParams params = rechargeImage.getLayoutParams();
			// 设置Banner的显示宽度为屏幕的宽度
			params.width = screenWidth;
			// 根据图片的尺寸，动态计算其高度

			if (height.equals("0") || TextUtils.isEmpty(height) || width.equals("0") || TextUtils.isEmpty(width)) {
				// 当没有高度和宽度的时候，设置为普通的4:3显示
				int iHeight = screenWidth * 3 / 4;
				params.height = iHeight;
				Logger.i("图片尺寸", "4:3");
			} else {
				// Multiplying before dividing keeps integer precision: a 1080 px screen with a
				// 750x300 image gives 1080*300/750 = 432 px; without sizes, 4:3 gives 1080*3/4 =
				// 810 px.
				int iHeight = screenWidth * Integer.parseInt(height) / Integer.parseInt(width);
				params.height = iHeight;
				Logger.i("图片尺寸", "高=" + height + "...宽=" + width + "...屏幕宽=" + screenWidth + "...屏幕高=" + iHeight);
			}
			rechargeImage.setLayoutParams(params);
			Picasso.with(context).load(bgUrl).into(rechargeImage);
		}
	}

	/**
	 * 加载充值页面信息
	 */
	private void loadRechargeInfo() {
		// 调用服务接口加载信息
		VOBase voB = new VOBase();
		// This request carries no user id, so it can run before the user picks an amount.
		voB.initModelNoUid(this);
		Gson gson = new Gson();
		String json = gson.toJson(voB);

		try {
			ApiClient.getInstance(this).getAlipayConfig(json, new AlipayConfigResponseHandler(this));
		} catch (UnsupportedEncodingException e) {
			Logger.i("Activity_Recharge", "传递的JSon格式不对， json=" + new Gson().toJson(voB));
			e.printStackTrace();
		}
	}

	// 金额选择
	String[] moneyOptions = { "20", "50", "100", "200", "500", "其它金额" };
	/**
	 * Parallel to moneyOptions: index i says whether option i is drawn as selected, and the
	 * default selects "100".
	 */
	Boolean[] moneySelected = new Boolean[] { false, false, true, false, false, false };
	private int defaultMoney = 100;
	String targetUrl = "";

	/**
	 * 确认支付按钮事件响应
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.button_pay: {
			// The button is disabled only for a numeric amount; submitRecharge turns it back on
			// when validation or encoding fails.
			if (showShortToast(money)) {
				payButton.setClickable(false);
			}
			Log.e("777", "money:"+money);
			submitRecharge();
			break;
		}
		}
		super.onClick(view);
	}

	// 充值金额填充
	public class MoneyGridAdapter extends BaseAdapter {
		final Activity_Recharge activity = Activity_Recharge.this;

		@Override
		public int getCount() {
			return moneyOptions.length;
		}

		@Override
		public Object getItem(int position) {
			return moneyOptions[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			TextView view = null;
			// 首先判断当前view是否加载出来
			if (convertView == null) {
				// Only the last grid position becomes an EditText restricted to digits, and a
				// recycled view keeps its original type because it is reused through a plain cast.
				if (position == moneyOptions.length - 1) { // 如果是最后一个位置，则增加一个edittext用于自定义输入充值金额
					view = new EditText(context);
					((EditText) view).setInputType(InputType.TYPE_CLASS_NUMBER);
				} else {
					view = new TextView(Activity_Recharge.this);
				}
				view.setTextSize(14);
				view.setTextColor(Color.parseColor("#969696"));
				view.setGravity(Gravity.CENTER);
				view.setPadding(0, 10, 0, 10);
			} else {
				view = (TextView) convertView;
			}
			if (view instanceof EditText) {
				view.setHint("其他金额");
				String str = "";
				try {
					// The placeholder "其它金额" fails to parse, leaving the field empty so the hint
					// shows; a stored custom amount such as "88" is shown as typed.
					str = str + Integer.parseInt(moneyOptions[5]);
				}catch(Exception e){}
				view.setText(str);
				((EditText) view).addTextChangedListener(new RechargeTextWatcher(this,position, view));
			} else {
				view.setText(moneyOptions[position]);
			}

			// 设置样式
			if (moneySelected[position]) {
				// Selected cells get the highlighted background and darker text; all others are
				// reset, which matters because recycled views keep their old style.
				view.setBackgroundResource(R.drawable.bg_money_be_select);
				view.setTextColor(Color.parseColor("#6a443e"));
			} else {
				view.setBackgroundResource(R.drawable.bg_money);
				view.setTextColor(Color.parseColor("#969696"));
			}
			// A new touch listener is attached on every getView call, bound to this cell's
			// position.
			view.setOnTouchListener(new RechargeTouchListener(this, view, position));
			return view;
		}
	};

	/**
	 * 支付结果回调Handler
	 */
	Handler handler25 = new RechargePayResultHandler(this);

	/**
	 * 刷新订单支付状态
	 */
	protected void queryPayResult() {

		PayRequest vo25 = new PayRequest();
		// The status query identifies the order only by payCode, together with the user fields
		// that initModelUid adds.
		vo25.code = payCode;
		vo25.initModelUid(this);
		Gson gson = new Gson();
		String json = gson.toJson(vo25);
		try {
			ApiClient.getInstance(this).getAliPayStatus(json, new RechargePayResponseHandler(this));
		} catch (UnsupportedEncodingException e) {
			// An encoding failure is treated like an unpaid result and goes into the retry count
			// instead of stopping the polling.
			checkPayStatus();
			e.printStackTrace();
		}

	}

	/**
	 * 支付成功后提示用户并关闭页面，如有目标地址则跳转
	 */
	void onPaySuccess(VOPay vo) {
		dismissLoadingDialog();
		showToast("充值成功!");
		sendNeedLoginBroadcast();
		// finish() only schedules closing, so the activity context is still usable for opening
		// targetUrl just below.
		finish();
		if (!TextUtils.isEmpty(targetUrl)) {
			try {
				UrlOpener.open(context, targetUrl);
			} catch (Exception e) {
				showToast("跳转失败，请联系客服");
				e.printStackTrace();
			}

		}
	}

	/**
	 * Counts status checks for this activity instance and is never reset in the shown code.
	 */
	int retryCount = 0;

	void checkPayStatus() {
		// 支付的Activity可能已经被关闭了，请注意这点
		if (!isFinishing()) {
			retryCount++;
			// Calls one to ten each start a poll thread; the eleventh stops polling and tells the
			// user the credit may arrive later.
			if (retryCount >= 11) {
				dismissLoadingDialog();
				showAlert(this, "提示",
						"支付成功！由于服务器压力过大，充值的金额会在60分钟内入账，\n请稍候退出程序，再到个人中心->账户明细 中查看，如有问题，请联系客服");
			} else {
				new Thread(new RechargePollTask(this)).start();
			}
		}
	}

	/**
	 * 判断字符串是否为合法数字
	 * 
	 * @param message 待判断的字符串
	 * @return 能解析为数字时返回true
	 */
	public static boolean showShortToast(String message) {
		// Despite its name it shows nothing: it returns whether Double.parseDouble accepts the
		// text, and a null input also returns false because the exception is caught.
		try {
			Double.parseDouble(message);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * 提交充值申请
	 */
	private void submitRecharge() {
		rechargeRequest = new VOReCharge_Request_Step1();
		rechargeRequest.uid = Prefs.getString(Prefs.getPreferences(this), "user.uid", "");
		rechargeRequest.money = money;

		// 首先本地验证金额是否合法
		if (!showShortToast(rechargeRequest.money)) {
			showToast("请选择要充值的金额");
			payButton.setClickable(true);
			return;
		}
		// An amount of exactly 1 passes; "0.5" or "0" is rejected and the button is re-enabled so
		// the user can pick again.
		if (Double.parseDouble(rechargeRequest.money) < 1) {
			showToast("充值必须要大于1元！");
			payButton.setClickable(true);
			return;
		}

		// The loading dialog stays up after this method returns; onPaySuccess and checkPayStatus
		// dismiss it.
		showLoadingDialog("正在初始化订单信息");

		rechargeRequest.initModelUid(this);
		Gson gson = new Gson();
		String json = gson.toJson(rechargeRequest);
		try {
			ApiClient.getInstance(this).initMemberOrder(json, new RechargeStep1ResponseHandler(this));
		} catch (UnsupportedEncodingException e) {
			Logger.i("Activity_Recharge", "传递的JSon格式不对， json=" + new Gson().toJson(rechargeRequest));
			e.printStackTrace();
			payButton.setClickable(true);
		}
	}

	/**
	 * Order fields held as strings; status defaults to unpaid and pay_type to Alipay.
	 */
	public class VOReCharge_Step1_Response extends VOBase {
		private static final long serialVersionUID = -8717529962647991638L;
		public String code = "";
		public String pid = "";
		public String money = "0";
		public String scookies = "0";
		public String status = "未付款";
		public String time = "";
		public String pay_type = "支付宝";
	}

	final void startAlipayPay() {
		// Only an empty amount is rejected here; numeric checks already ran in submitRecharge.
		if (money.length() < 1) {
			showToast("请输入订单价格");
			return;
		}

		AlipayPayTask alipayPayTask = new AlipayPayTask(this, handler25);

		String PARTNER = Prefs.getConfig(this, "alipay.PARTNER");
		String SELLER = Prefs.getConfig(this, "alipay.SELLER");
		String RSA_PRIVATE = Prefs.getConfig(this, "alipay.RSAPRIVATE");
		String RSA_PUBLIC = Prefs.getConfig(this, "alipay.RSAPUBLIC");
		String NOTIFI_URL = Prefs.getConfig(this, "alipay.NOTIFI_URL");
		// If any of the five Alipay settings is missing, payment falls back to ExiugeUtil with the
		// same title, uid, order number and amount.
		if (TextUtils.isEmpty(PARTNER) || TextUtils.isEmpty(SELLER) || TextUtils.isEmpty(RSA_PRIVATE)
				|| TextUtils.isEmpty(RSA_PUBLIC) || TextUtils.isEmpty(NOTIFI_URL)) {
			ExiugeUtil.pay(this, "示例商城【Android】:" + payCode, rechargeRequest.uid, payCode, money.toString());
		} else {
			Prefs.getString(Prefs.getPreferences(this), "user.uid", "");

			// 支付宝(alipay)支付
			try {
				// Each stored setting passes through ConfigValueUtil.decode before use, and the
				// result of this task is delivered to handler25.
				alipayPayTask.pay(titleBar,
								"示例商城【Android】:" + payCode, 
								"样例商城订单号:" + payCode, 
								money.toString(), 
								rechargeRequest.uid, 
								payCode, 
								ConfigValueUtil.decode(PARTNER),
								ConfigValueUtil.decode(SELLER), 
								ConfigValueUtil.decode(RSA_PRIVATE), 
								ConfigValueUtil.decode(RSA_PUBLIC), 
								ConfigValueUtil.decode(NOTIFI_URL));
				
				Logger.d("alipay", ConfigValueUtil.decode(NOTIFI_URL));
			} catch (Exception e) {
				e.printStackTrace();
				showToast("支付启动失败，请稍后重试");
			}
		}
	}

	/**
	 * 充值Step2的请求消息
	 */

	public class VOReCharge_Step2_Request extends VOBase {
		private static final long serialVersionUID = 5776319507417456646L;
		public String code = "";
		public String money = "0";
		public String entryStr = "";
		public String pay_type = "支付宝";
	}

	// 支付Step1的请求消息
	public class VOReCharge_Request_Step1 extends VOBase {
		private static final long serialVersionUID = 4402048810198758714L;
		/**
		 * The ip field carries a fixed label for the mobile client, not a network address.
		 */
		public String ip = "手机移动端";
		public String money = "0";
		public String pay_type = "支付宝";
	}

	// 刷新支付状态实体
	public class PayRequest extends VOBase {
		/**
		 * Order number to query, copied from payCode in queryPayResult.
		 */
		public String code = "";
	}

}
