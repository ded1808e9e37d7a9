/*
 * Settlement screen for the chosen shares: the product's number is shown both as the share count
 * and as the amount (10 gives "10份" and "10元"), and the pay button starts a chain of server calls.
 * startRecharge asks the server to create a member order; the later steps, startPayment,
 * buyProduct, requestPayCode, checkPayResult and payByAlipay, share orderCode, money and
 * retryCount. payByAlipay pays with five configured keys, or through ExiugeUtil when any of them
 * is empty. One progress dialog is reused across all steps.
 */
package com.melravik.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.melravik.app.alipay.AlipayPayTask;
import com.melravik.app.model.VOBase;
import com.melravik.app.model.VOProduct;
import com.melravik.app.net.ApiClient;
import com.melravik.app.util.ConfigValueUtil;
import com.melravik.app.util.ExiugeUtil;
import com.google.gson.Gson;
import com.umeng.socialize.utils.Log;
import com.zhaisoft.lib.utils.Logger;
import com.zhaisoft.lib.utils.Prefs;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * 多宝结算界面
 */
public class Activity_HighRisk_Capture_Jiesuan extends Activity implements
		View.OnClickListener {

	private TextView moneyText, countText;// 总份数
	private ImageView closeImage;// 关闭按钮
	Button payButton;

	View rootView;

	// 全局变量
	private VOProduct product;
	ProgressDialog progressDialog;

	int money = 0;
	String orderCode = "";

	/**
	 * Passed to AlipayPayTask in payByAlipay.
	 */
	Handler handler = new SettlementPayHandler(this);

	/**
	 * Counts payment status polls; checkPayResult stops polling once it reaches 11.
	 */
	int retryCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Kept in rootView because payByAlipay hands it to startPay.
		rootView = LayoutInflater.from(this).inflate(R.layout.activity_high_risk_capture_jiesuan, null,
				false);
		// 设置新的显示View
		super.setContentView(rootView);

		Intent intent = getIntent();

		if (intent.getExtras() != null) {
			product = (VOProduct) intent.getExtras().getSerializable(
					VOProduct.class.getName());
		}

		initViews();// 初始化界面数据
		bindListeners();// 绑定控件的事件监听
	}

	/** 初始化界面数据 **/
	private void initViews() {
		closeImage = (ImageView) findViewById(R.id.iv_close);
		payButton = (Button) findViewById(R.id.btn_jiesuan);

		moneyText = (TextView) findViewById(R.id.tv_money);
		countText = (TextView) findViewById(R.id.tv_count);
		countText.setText(product.number + "份");
		moneyText.setText(product.number + "元");
	}

	/** 绑定控件的事件监听 **/
	private void bindListeners() {
		closeImage.setOnClickListener(this);
		payButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_close:
			finish();
			break;
		case R.id.btn_jiesuan:
			// Disabled before the order request so a second tap cannot start a second order while
			// this one is under way.
			payButton.setClickable(false);
			startRecharge();
			break;
		}
	}

	/**
	 * Body of the payment status query; Gson writes its code field holding the order code.
	 */
	public class PayRequest extends VOBase {
		public String code = "";
	}

	private void startRecharge() {
		VOReCharge_Request_Step1 vo = new VOReCharge_Request_Step1();// 封装订单请求

		vo.uid = Prefs.getString(Prefs.getPreferences(this), "user.uid", "");
		// The recharge amount is the share count as a string, e.g. "10"; parseDouble gives 10.0
		// and the int cast stores 10 in money for payByAlipay.
		vo.money = String.valueOf(product.number);
		double money_double = Double.parseDouble(vo.money);
		vo.initModelUid(this);
		this.money = (int) money_double;// 充值金额

		// Amounts below 1 only show a toast and send no request.
		if (money_double < 1) {
			showToast("充值必须要大于1元！");
		} else {
			showProgress("正在初始化订单信息");
			String request_JsonObject = new Gson().toJson(vo);
			try {
				ApiClient
						.getInstance(this)
						.initMemberOrder(request_JsonObject,
								new SettlementRechargeResponseHandler(this));
			} catch (UnsupportedEncodingException e) {
				Logger.log("Activity_HighRisk_Capture_Jiesuan",
						"传递的JSon格式不对， json=" + new Gson().toJson(vo));
				e.printStackTrace();
			}
		}
	}

	/**
	 * 服务器定单入库完毕之后，请求验证付款
	 **/
	protected void requestPayCode() {
		// Sends the current orderCode; an encoding failure is counted as a poll and goes straight
		// to checkPayResult.
		PayRequest request = new PayRequest();
		request.code = this.orderCode;
		request.initModelUid(this);
		String request_JsonObject = new Gson().toJson(request);
		try {
			ApiClient.getInstance(this).getAliPayStatus(
					request_JsonObject,
					new SettlementCheckResponseHandler(this));
		} catch (UnsupportedEncodingException e) {
			checkPayResult();
			e.printStackTrace();
		}
	}

	void startPayment() {
		// Closes the order-creation progress before buyProduct shows its own message.
		dismissProgress();
		buyProduct();// 开始支付
	}

	void checkPayResult() {
		// 开始轮询
		this.retryCount++;
		if (this.retryCount >= 11) {
			dismissProgress();
			showAlertDialog(this, "提示",
					"支付成功！由于服务器压力过大，充值的金额会在60分钟内入账，\n请稍候退出程序，再到个人中心->账户明细 中查看，如有问题，请联系客服");
		} else {
			// 重新联系服务器
			new Thread(new SettlementPollRunnable(this)).start();
		}
	}

	final void payByAlipay() {
		// money is set in startRecharge, so this branch fires when that step has not run or the
		// amount was below 1.
		if (money < 1) {
			showToast("请输入订单价格");
		} else {
			AlipayPayTask pay = new AlipayPayTask(
					Activity_HighRisk_Capture_Jiesuan.this, handler);

			String PARTNER = Prefs.getConfig(this, "alipay.PARTNER");
			String SELLER = Prefs.getConfig(this, "alipay.SELLER");
			String RSAPRIVATE = Prefs.getConfig(this, "alipay.RSAPRIVATE");
			String RSAPUBLIC = Prefs.getConfig(this, "alipay.RSAPUBLIC");
			String NOTIFI_URL = Prefs.getConfig(this, "alipay.NOTIFI_URL");
			String uid = Prefs.getString(Prefs.getPreferences(this), "user.uid", "");

			// All five config values must be non-empty; each is passed through
			// ConfigValueUtil.decode before use.
			if (!TextUtils.isEmpty(PARTNER) && !TextUtils.isEmpty(SELLER)
					&& !TextUtils.isEmpty(RSAPRIVATE)
					&& !TextUtils.isEmpty(RSAPUBLIC)
					&& !TextUtils.isEmpty(NOTIFI_URL)) {
				try {
					// A failure inside startPay is only printed; the user gets no message from
					// here.
					pay.startPay(rootView, "示例商城【Android】:" + orderCode,
							"示例网盘订单号:" + orderCode,
							String.valueOf(this.money),
							uid,
							orderCode,
							ConfigValueUtil.decode(PARTNER),
							ConfigValueUtil.decode(SELLER),
							ConfigValueUtil.decode(RSAPRIVATE),
							ConfigValueUtil.decode(RSAPUBLIC),
							ConfigValueUtil.decode(NOTIFI_URL));
				} catch (Exception e) {
					e.printStackTrace();
				}
				Log.i("===", orderCode);
			} else {
				// 支付宝配置不全时，改用 ExiugeUtil 下单
				VOBuyRequest request = new VOBuyRequest();
				request.uid = Prefs
						.getString(Prefs.getPreferences(Activity_HighRisk_Capture_Jiesuan.this),
								"user.uid", "");
				request.ip = Prefs.getString(
						Prefs.getPreferences(Activity_HighRisk_Capture_Jiesuan.this),
						"user.user_ip", "[Android]");
				request.initModelUid(this);
				request.score = "0";

				VOGoShop vogoshop = new VOGoShop();
				// gonumber is count times increasing_price, e.g. "3" and "2" give "6"; a value
				// that is not an integer makes parseInt throw.
				vogoshop.gonumber = String.valueOf(Integer
						.parseInt(product.count)
						* Integer.parseInt(product.increasing_price));
				vogoshop.pid = product.pid;
				vogoshop.qishu = product.qishu;
				vogoshop.sid = product.sid;
				request.goshops.add(vogoshop);
				ExiugeUtil
						.pay(Activity_HighRisk_Capture_Jiesuan.this,
								"示例商城【Android】:" + orderCode, uid,
								String.valueOf(request.score),
								new Gson().toJson(request));
			}
		}
	}

	/** 提交购买请求 **/
	public void buyProduct() {
		// Unlike the fallback in payByAlipay, this request carries sid and number directly and
		// leaves goshops empty.
		VOBuyRequest request = new VOBuyRequest();
		request.uid = Prefs.getString(Prefs.getPreferences(this), "user.uid", "");
		request.ip = Prefs.getString(Prefs.getPreferences(this), "user.user_ip", "[Android]");
		request.sid = product.sid;
		request.score = "0";
		request.number = product.number;
		showProgress("正在支付订单...");
		String request_JsonObject = new Gson().toJson(request);
		try {
			ApiClient.getInstance(this).mutiGo(request_JsonObject,
					new SettlementCommitResponseHandler(this));
		} catch (UnsupportedEncodingException e) {
			Logger.log("Activity_HighRisk_Capture_Jiesuan",
					"传递的JSon格式不对， json=" + new Gson().toJson(request));
			e.printStackTrace();
			dismissProgress();
		}
	}

	/** 当进行用户购买商品的时候数据对象 **/
	public class VOBuyRequest extends VOBase {

		private static final long serialVersionUID = -8848508934666561688L;

		/**
		 * Gson uses the field names as JSON keys, so renaming a field here changes what the server
		 * receives; goshops is filled only on the ExiugeUtil path.
		 */
		public List<VOGoShop> goshops = new ArrayList<VOGoShop>();
		public String ip = "【Android】";
		public String score = "0";
		public String sid = "";
		public String number = "";
	}

	public class VOGoShop implements Serializable {

		public String codes = "";
		public String gonumber = "";
		public String pid = "";
		public String qishu = "";
		public String sid = "";
	}

	/** 充值请求 **/
	public class VOReCharge_Request_Step1 extends VOBase {
		private static final long serialVersionUID = 4402048810198758714L;
		// ip：【手机移动端】,money: 充值金额，支付宝充值单位是元
		public String ip = "手机移动端";
		public String money = "0";
		public String pay_type = "支付宝";
	}

	/** 第一步返回的订单信息 **/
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

	/** 订单入库之后，进行下一步操作 **/
	public class VOReCharge_Step2_Request extends VOBase {
		private static final long serialVersionUID = 5776319507417456646L;
		public String code = "";
		public String money = "0";
		public String entryStr = "";
		public String pay_type = "支付宝";
	}

	/** Toast弹出提示框 **/
	public void showToast(String msg) {
		// Builds a centered toast from R.layout.toast_z with white text instead of the default
		// toast look.
		View view = getLayoutInflater().inflate(R.layout.toast_z, null);
		Toast toast = new Toast(getApplicationContext());
		toast.setView(view);
		TextView tv = (TextView) view.findViewById(R.id.TextViewInfo);
		tv.setTextColor(Color.WHITE);
		tv.setText(msg);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	protected void showProgress(String msg) {
		try {
			// One dialog is created lazily and reused, so each call just swaps the message; back
			// can cancel it but touches outside cannot.
			if (progressDialog == null) {
				progressDialog = new ProgressDialog(this);
			}
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setCancelable(true);

			progressDialog.setMessage(msg);
			progressDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void showAlertDialog(Context context, String title, String msg) {
		// A null context shows nothing.
		if (context != null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setMessage(msg);
			builder.setTitle(title);
			builder.setPositiveButton("确定", new SettlementDialogDismissListener(this));
			builder.create().show();
		}
	}

	protected void dismissProgress() {
		// Does nothing if no progress dialog was ever shown.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	/** 发送登录广播 **/
	public void sendLoginBroadcast() {
		// Broadcasts this fixed action string to any receiver registered for it.
		sendBroadcast(new Intent("com.melravik.broadcast.login.needlogin"));
	}
}
