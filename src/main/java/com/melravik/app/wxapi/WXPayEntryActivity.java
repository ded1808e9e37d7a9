/*
 * Receives the payment result that the WeChat SDK delivers to this screen, both when the screen is
 * created and when it gets a new intent while running. On a successful result it builds a payment
 * record from preferences saved earlier (token, order id, original price, coupon id), serialises
 * it with Gson and posts it to the server while a loading dialog shows. Any other result shows the
 * SDK's error text and code and closes the screen. The package-private methods wrap dismissing the
 * dialog and sending the order-list and order-detail reload broadcasts.
 */
package com.melravik.app.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.melravik.app.CommonActivity;
import com.melravik.app.R;
import com.melravik.app.model.VOPay;
import com.melravik.app.net.ApiClient;
import com.melravik.app.pay.PayHelper;
import com.google.gson.Gson;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.zhaisoft.lib.utils.Logger;
import com.zhaisoft.lib.utils.Prefs;

import java.io.UnsupportedEncodingException;

/**
 * 微信支付结果：微信把支付结果交给这里；付款成功就把订单（Activity_AddPrice 存下的 order._id、
 * order.original_price 和 coupon._id）按微信付款回报服务器
 */
public class WXPayEntryActivity extends CommonActivity implements IWXAPIEventHandler {

	static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

	IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wxpay_entry);
		api = new PayHelper(this).getApi();
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Keeps getIntent in step with the latest result, so later reads see it and not the
		// launching intent.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Logger.info(TAG, "onPayFinish, errCode = " + resp.errCode);
		// 5: 微信支付结果
		if (resp.getType() == 5) {
			if (resp.errCode == 0) {
				reportPayment();
			} else {
				showMessage("支付未完成：" + resp.errStr + ";code=" + resp.errCode);
				finish();
			}
		}
	}

	private void reportPayment() {
		VOPay voPay = new VOPay();
		voPay.token = Prefs.getString(this, "user.token");
		voPay.order_id = Prefs.getString(this, "order._id");
		voPay.original_price = Prefs.getString(this, "order.original_price");
		voPay.pay_type = "2";
		voPay.coupon_object._id = Prefs.getString(this, "coupon._id");
		String json = new Gson().toJson(voPay);
		showLoadingDialog("正在回传信息给服务器，请稍候！");
		try {
			ApiClient.getInstance(this).payOrderSuccess(json, new PayResultHandler(this));
		} catch (UnsupportedEncodingException e) {
			hideLoading();
			e.printStackTrace();
		}
	}

	void hideLoading() {
		dismissLoadingDialog();
	}

	void onPaySuccess() {
		sendReloadOrderListBroadcast();
	}

	void refreshAfterPay() {
		sendReloadOrderDetailBroadcast();
	}
}
