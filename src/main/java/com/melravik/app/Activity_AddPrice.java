/*
 * Takes a price for an order, checks an optional coupon code, and sends payment either through
 * WeChat by way of PayHelper or as cash. The order comes in the launching intent. A cash payment,
 * or a WeChat payment that reports success, makes showShortToast post the price, pay type and
 * coupon to payOrderSuccess. WeChat results arrive in onResp, either after PayHelper has handled
 * an intent or as a broadcast caught by PayResultReceiver.
 */
package com.melravik.app;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melravik.app.pay.PayHelper;
import com.melravik.app.model.VOCoupon;
import com.melravik.app.model.VOOrder;
import com.melravik.app.model.VOPay;
import com.melravik.app.net.ApiClient;
import com.google.gson.Gson;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.zhaisoft.lib.utils.Logger;
import com.zhaisoft.lib.utils.Prefs;

import java.io.UnsupportedEncodingException;

public class Activity_AddPrice extends CommonActivity implements
		IWXAPIEventHandler, View.OnClickListener {

	LinearLayout alipayLayout;
	LinearLayout wechatLayout;
	LinearLayout cashLayout;
	TextView couponErrorText;
	/**
	 * Starts as an empty coupon. Its _id is stored before a WeChat payment, and the whole object
	 * is sent with payOrderSuccess.
	 */
	VOCoupon coupon = new VOCoupon();
	TextView feeText;
	TextView couponInput;
	TextView minusText;
	Button couponButton;
	VOOrder order;
	TextView totalPriceText;
	double price;
	static final String logTag = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_price);
		couponButton = (Button) findViewById(R.id.button_coupon);
		alipayLayout = (LinearLayout) findViewById(R.id.linearlayout_alipay);
		wechatLayout = (LinearLayout) findViewById(R.id.linearlayout_wechat);
		cashLayout = (LinearLayout) findViewById(R.id.linearlayout_cash);

		couponButton.setOnClickListener(this);

		alipayLayout.setOnClickListener(this);
		wechatLayout.setOnClickListener(this);
		cashLayout.setOnClickListener(this);

		// The fee and coupon inputs are EditTexts kept in TextView fields; the code reads only
		// their text.
		feeText = (EditText) findViewById(R.id.editText_fee);
		couponInput = (EditText) findViewById(R.id.editText_coupon);
		couponErrorText = (TextView) findViewById(R.id.textView_coupon_error);
		minusText = (TextView) findViewById(R.id.textView_minus);
		totalPriceText = (TextView) findViewById(R.id.textView_totalprice);

		// Requires the launching intent to carry a VOOrder serialized under the VOOrder class
		// name; without those extras this line throws.
		order = (VOOrder) this.getIntent().getExtras()
				.getSerializable(VOOrder.class.getName());

		feeText.addTextChangedListener(new FeeTextWatcher(this));

		initViews();
	}

	private void initViews() {

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes getIntent return the new intent, which is the one handed to the WeChat
		// API below.
		setIntent(intent);

		// The intent is passed to handleIntent only when PayHelper is created here.
		if (payHelper == null) {
			payHelper = new PayHelper(context);
			// 接收微信请求
			payHelper.getApi().handleIntent(getIntent(), this);
		}

	}

	/**
	 * Despite the name, no toast is shown here. It posts the order id, the typed fee as
	 * original_price, the pay type code and the coupon to payOrderSuccess behind a loading dialog.
	 * The code is "3" for cash and "2" after WeChat success.
	 */
	void showShortToast(String payType) {
		VOPay voPay = new VOPay();
		voPay.token = Prefs.getString(this, "user.token");
		voPay.order_id = order._id;
		voPay.original_price = this.feeText.getText().toString();
		voPay.pay_type = payType;
		voPay.coupon_object = coupon;
		Gson gson = new Gson();
		String json = gson.toJson(voPay);

		this.showLoadingDialog("正在回传信息给服务器，请稍候！");
		// Only the JSON length is logged, not its contents, which include the user token.
		Logger.debug(logTag, "request_JsonObject length=" + json.length());
		try {
			ApiClient.getInstance(this).payOrderSuccess(json,
					new AddPriceResponseHandler(this));
		} catch (UnsupportedEncodingException e) {
			Logger.debug(logTag, "传递的JSon格式不对， json length=" + json.length());
			this.dismissLoadingDialog();
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_coupon:

			this.verifyCoupon();

			break;
		case R.id.linearlayout_alipay:
			// The Alipay option only checks that a price was typed; no payment starts for it.
			if (this.feeText.getText().toString().length() < 1) {
				this.showToast("请输入订单价格");
				return;
			}
			break;
		case R.id.linearlayout_wechat:
			
			if (this.feeText.getText().toString().length() < 1) {
				this.showToast("请输入订单价格");
				return;
			}
			if (payHelper == null) {
				payHelper = new PayHelper(context);
				// 接收微信请求
				payHelper.getApi().handleIntent(getIntent(), this);
			}
			

			Prefs.putString(Prefs.getPrefs(this),
					"order._id", order._id);
			// The amount stored and charged comes from the total price text, not from the fee
			// input.
			Prefs.putString(Prefs.getPrefs(this),
					"order.original_price", this.totalPriceText.getText()
							.toString());
			Prefs.putString(Prefs.getPrefs(this),
					"coupon._id", coupon._id);
			payHelper.pay("示例商城订单：" + order.no, this.totalPriceText
					.getText().toString());

			// A PayResultReceiver is registered for the addprice broadcast after each WeChat
			// payment starts.
			IntentFilter filter = new IntentFilter("com.melravik.broadcast.addprice");
			this.registerReceiver(new PayResultReceiver(Activity_AddPrice.this), filter);

			break;
		case R.id.linearlayout_cash:

			if (this.feeText.getText().toString().length() < 1) {
				this.showToast("请输入订单价格");
				return;
			}

			this.showShortToast("3");

			break;
		default:
			break;
		}
		// The early returns in the switch above skip this call to the base class.
		super.onClick(v);
	}

	private void verifyCoupon() {
		// Both a price and a coupon code are required before the check starts; each missing field
		// produces its own toast.
		if (this.feeText.getText().length() < 1) {
			this.showToast("请输入维修价格");
			return;
		}
		if (this.couponInput.getText().length() < 1) {
			this.showToast("请输入优惠码");
			return;
		}
		VOCoupon voCoupon = new VOCoupon();
		voCoupon.code = this.couponInput.getText().toString();
		voCoupon.token = Prefs.getString(this, "user.token");

		this.showLoadingDialog("正在验证优惠码...");
		Gson gson = new Gson();
		String json = gson.toJson(voCoupon);
		Logger.debug(logTag, "request_JsonObject length=" + json.length());
		try {
			ApiClient.getInstance(this).isCouponsCanUse(json,
					new AddPriceCouponResponseHandler(this));
		} catch (UnsupportedEncodingException e) {
			// The loading dialog is closed here only when encoding fails; otherwise the request
			// goes on to the coupon response handler.
			this.dismissLoadingDialog();
			Logger.debug(logTag, "传递的JSon格式不对， json length=" + json.length());
			e.printStackTrace();
		}
	}

	PayHelper payHelper;
	Handler handler3 = new PayHandler(this);

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// Every response first shows its raw error code in an alert, before it is sorted by type
		// below.
		this.showAlert("提示", resp.errCode + "");
		Logger.info(logTag,
				"onPayFinish, errCode = " + resp.errCode);

		// 5: WeChat pay response
		if (resp.getType() == 5) {
			// errCode 0 means success and leads to reporting pay type "2"; any other code shows a
			// dialog with errStr and the code.
			if (resp.errCode == 0) {
				this.showToast("支付成功");
				this.showShortToast("2");
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						Activity_AddPrice.this);
				builder.setTitle("提示");
				builder.setMessage(resp.errStr + ";code="
						+ String.valueOf(resp.errCode));
				builder.show();
			}
		}

	}
}
