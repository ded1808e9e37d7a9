/*
 * Runs the checkout screen for cart items. updateTotals reads the cart entries in
 * Activity_Cart.pendingProductsById and the stored user points and balance, then splits the price
 * into points (kadou), balance (yue) and an external payment remainder. onCreate wires the footer
 * controls, computes totals once, then sends config and member-info requests whose replies go to
 * handler objects. A red packet chosen in another screen comes back through onActivityResult and
 * reduces the total. submitBuyOrder, submitRechargeStep1 and startAlipayPay send the kadouUsed,
 * yueUsed and alipayAmount values left by the last updateTotals call, and checkPayStatus with
 * sendPayCode polls the payment status a bounded number of times.
 */
package com.melravik.app;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melravik.app.adapter.ProductListAdapter;
import com.melravik.app.config.OrderStatusUtil;
import com.melravik.app.fragment.Activity_Cart;
import com.melravik.app.model.VOBase;
import com.melravik.app.model.VOCartPay_Request;
import com.melravik.app.model.VOHongBaoResponse;
import com.melravik.app.model.VOProduct;
import com.melravik.app.model.VOProduct_Request;
import com.melravik.app.model.VOUser;
import com.melravik.app.net.ApiClient;
import com.melravik.app.pay.AlipayPayTask;
import com.melravik.app.util.ConfigValueUtil;
import com.melravik.app.util.ExiugeUtil;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;
import com.zhaisoft.lib.utils.Logger;
import com.zhaisoft.lib.utils.Prefs;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * App 付款
 */
public class Activity_Pay extends CommonActivity implements View.OnClickListener {

	private ListView listView;
	private View footerView;
	private TextView hongbaoTitleView;

	PullToRefreshListView pullRefreshList;

	ProductListAdapter adapter;

	/**
	 * Starts as an empty response rather than null, so updateTotals and submitBuyOrder use its
	 * fields from the first call; onActivityResult replaces it with the chosen red packet.
	 */
	public VOHongBaoResponse hongbao = new VOHongBaoResponse();

	/**
	 * Passed to the adapter in onCreate, so updateTotals clears and refills this same list instead
	 * of reassigning it.
	 */
	List<VOProduct> selectedProducts = new ArrayList<VOProduct>();
	/**
	 * Number of indices updateTotals and requestCartPay scan in pendingProductsById, from the
	 * "size" intent extra; cartCount only feeds the item-count label.
	 */
	int cartSize;
	private int cartCount;

	CheckBox kadouCheckBox;
	CheckBox yueCheckBox;
	CheckBox alipayCheckBox;
	Button payButton;

	TextView priceView;
	TextView kadouBalanceView;
	TextView yueBalanceView; // 余额
	TextView totalDuobaobiView;
	TextView totalCountView;
	TextView alipayPayView;
	TextView needKadouView;
	TextView yueSumView;
	TextView needDuobaobiView;

	/**
	 * Whole currency units; after the red packet is subtracted it is floored at 0.
	 */
	int totalAmount = 0;/* 商品价格总金额 */
	int userScore = 0; /* 用户所具有的积分 */
	/**
	 * Points to deduct, always a multiple of 100 because 100 points count as one unit.
	 */
	int kadouCents = 0; /* 使用的积分,各为单位 */
	int refreshCount = 0;
	int multiplier = 1;

	/**
	 * kadouUsed, yueUsed and alipayAmount are the three parts of the split; when positive, they
	 * add up to at most totalAmount.
	 */
	int kadouUsed = 0; /* 使用的积分 */
	int yueUsed = 0; /* 使用的余额 */
	int alipayAmount = 0; /* 实际支付宝 */
	int retryCount = 0;

	boolean useKadou = false;
	boolean useYue = false;
	boolean useAlipay = false;
	boolean alipayForbidden = false;
	boolean paying = false;

	VOUser user = new VOUser();

	/**
	 * Order code placed in the payment subject by startAlipayPay and sent by sendPayCode when
	 * polling.
	 */
	String orderNo = "";

	LinearLayout redpackageLayout;

	/* 支付宝结果回调 */
	Handler payHandler = new AlipayResultHandler(this);

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The Up arrow logs the same analytics event as the hardware back key, then closes the
		// screen; returning true marks the item as handled.
		switch (item.getItemId()) {
		case android.R.id.home:
			MobclickAgent.onEvent(context, OrderStatusUtil.UmengEvent.PAY_BACK_CLICK.englishName);
			Logger.log("检测友盟", "PAY_BACK_CLICK");
			hideKeyboardAndFinish();
			return true;

		default:
			return super.onOptionsItemSelected(item);

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_pay);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		styleToolbarTitle(toolbar);
		getSupportActionBar().setTitle("结算支付");
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		pullRefreshList = (PullToRefreshListView) findViewById(R.id.pull_refresh_grid);
		listView = pullRefreshList.getRefreshableView();

		// Inflated without a parent because it is attached as a list footer; most price labels and
		// checkboxes live in it, while alipayPayView and payButton are found in the activity
		// layout.
		footerView = getLayoutInflater().inflate(
				R.layout.activity_pay_footer, null);

		kadouCheckBox = (CheckBox) footerView.findViewById(R.id.checkBox_kadou);
		yueCheckBox = (CheckBox) footerView.findViewById(R.id.checkBox_yue);

		kadouCheckBox.setOnCheckedChangeListener(new KadouCheckListener(this));
		yueCheckBox.setOnCheckedChangeListener(new BalanceCheckListener(this));

		alipayCheckBox = (CheckBox) footerView
				.findViewById(R.id.checkBox_alipay);
		alipayCheckBox
				.setOnCheckedChangeListener(new PayMethodCheckListener(this));

		priceView = (TextView) footerView.findViewById(R.id.textview_price);
		kadouBalanceView = (TextView) footerView
				.findViewById(R.id.textview_yue_kadou);
		yueBalanceView = (TextView) footerView
				.findViewById(R.id.textview_yue_yue);
		alipayPayView = (TextView) findViewById(R.id.textview_use_alipay);
		hongbaoTitleView = (TextView) footerView
				.findViewById(R.id.text_hongbao_title);
		redpackageLayout = (LinearLayout) footerView
				.findViewById(R.id.choose_redpackage);
		redpackageLayout.setOnClickListener(new RedpackageClickListener(this));

		needKadouView = (TextView) footerView
				.findViewById(R.id.textview_need_kadou);
		yueSumView = (TextView) footerView.findViewById(R.id.textview_yue_yue);
		needDuobaobiView = (TextView) footerView
				.findViewById(R.id.textview_need_duobaobi);

		totalDuobaobiView = (TextView) footerView
				.findViewById(R.id.textview_total_duobaobi);
		totalCountView = (TextView) footerView
				.findViewById(R.id.textview_total_count);

		// The footer is added before setAdapter, which older ListView versions require.
		listView.addFooterView(footerView);

		payButton = (Button) findViewById(R.id.button_pay0);
		payButton.setOnClickListener(new PayConfirmClickListener(this));

		// 关闭下拉刷新
		pullRefreshList.setMode(PullToRefreshBase.Mode.DISABLED);
		// 添加数据区
		IntegerCallback integerCallback = new IntegerCallback(this);
		adapter = new ProductListAdapter(this, listView, selectedProducts,
				integerCallback);

		pullRefreshList
				.setOnRefreshListener(new PullRefreshListener(this));

		TextView empty = new TextView(this);
		empty.setGravity(Gravity.CENTER);
		pullRefreshList.setEmptyView(empty);

		listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
		listView.setAdapter(adapter);

		// Balance deduction starts checked; if the layout had it unchecked, its listener fires
		// here while cartSize is still 0.
		yueCheckBox.setChecked(true);

		// Missing extras default to 0, which makes updateTotals and requestCartPay scan no
		// entries.
		cartSize = getIntent().getIntExtra("size", 0);
		cartCount = getIntent().getIntExtra("count", 0);

		// Totals are computed locally first; the two requests after it return asynchronously
		// through their handlers.
		updateTotals();
		loadPayInfo();
		requestCartPay();
	}

	/**
	 * 载入支付信息
	 */
	private void loadPayInfo() {
		// Built with initModelNoUid, so this config request carries no user id.
		VOBase config = new VOBase();
		config.initModelNoUid(this);
		String request = (new Gson()).toJson(config);
		try {
			ApiClient.getInstance(this).getAlipayConfig(
					request, new AlipayConfigHandler(this));
		} catch (UnsupportedEncodingException e) {
			Logger.log("Activity_Pay", "传递的JSon格式不对， json="
					+ (new Gson()).toJson(config));
			e.printStackTrace();
		}
	}

	/**
	 * 根据用户所需要扣除的币种作计算 扣除的币种包括，余额，积分，支付宝
	 */
	final void updateTotals() {
		/* 获取用户基本信息 */
		String uid = Prefs.getString(
				Prefs.getPrefs(((BaseApplication) getApplication()).getContext()),
				"user.uid", "");
		// A missing uid opens registration, but the totals below are still computed with the
		// previous user field values.
		if (uid.equals("")) {
			showContextToast(this, "你目前还没有登录，请登录");
			startActivity(new Intent(this, Activity_Regist.class));
		} else {
			user.uid = uid;

			/* 用户所持有积分，余额 */
			user.score = Prefs.getString(Prefs.getPrefs(this), "user.score", "0");
			user.money = Prefs.getString(Prefs.getPrefs(this), "user.money", "0");
		}

		totalAmount = 0;
		selectedProducts.clear();

		// Entries are looked up by index 0..cartSize-1 and null ones skipped. Every entry adds to
		// the total, selected or not, but only selected ones enter selectedProducts. The cast
		// applies to count alone: count "2.7" and canyuqishu "3" add 2*3 = 6.
		for (int i = 0; i < cartSize; i++) {
			if (Activity_Cart.pendingProductsById.get(i) != null) {
				VOProduct product = Activity_Cart.pendingProductsById.get(i);
				totalAmount += (int) Double.parseDouble(product.count) * 1
						* Integer.parseInt(product.canyuqishu);
				if (product.isSelected) {
					selectedProducts.add(product);
				}
			}
		}

		adapter.notifyDataSetChanged();

		// These two labels show the total before the red packet is subtracted.
		totalCountView.setText(Html.fromHtml("共" + cartCount
				+ "件宝贝  合计： "));
		totalDuobaobiView.setText(Html.fromHtml("<font color = 'red'>￥"
				+ totalAmount + ".00</font>"));

		// A red packet larger than the total unchecks all three payment boxes and clamps the total
		// to 0; e.g. total 5 with a packet of 8 gives -3, then 0.
		if (hongbao != null) {
			totalAmount -= (int) Double.parseDouble(hongbao.money);
			if (totalAmount < 0) {
				alipayCheckBox.setChecked(false);
				kadouCheckBox.setChecked(false);
				yueCheckBox.setChecked(false);
			}
			totalAmount = totalAmount < 0 ? 0 : totalAmount;
		}

		/* 按人民币计算的，总价格 */
		priceView.setText(Html.fromHtml("总需支付:&nbsp;<font color = '#ffd400'>"
				+ totalAmount + "夺宝币</font>"));

		// Score must be an integer string; money is parsed as a double and truncated, so "12.8"
		// allows 12.
		userScore = Integer.parseInt(Prefs.getString(Prefs.getPrefs(this), "user.score", "0"));
		kadouBalanceView.setText(userScore + "积分  抵扣");
		int money = (int) Double.parseDouble(Prefs.getString(Prefs.getPrefs(this),
				"user.money", "0"));
		yueBalanceView.setText(money + "夺宝币  抵扣"); // 余额可支付的金额

		if (kadouUsed == 0)
			needKadouView.setText(Html.fromHtml("<font color = 'red'>￥"
					+ kadouUsed + ".00"));
		else
			needKadouView.setText(Html.fromHtml("￥" + kadouUsed + ".00"));
		needDuobaobiView.setText(Html.fromHtml("<font color = 'red'>￥" + yueUsed
				+ ".00"));

		// Points cover as much as possible at 100 per unit. Total 7 with 450 points: 700 > 450, so
		// 400 points and kadouUsed 4. With 900 points, 700 points and kadouUsed 7.
		if (useKadou) {
			if (totalAmount * 100 > userScore) // 金额大于积分抵扣额
				kadouCents = userScore / 100 * 100; // 扣除所有积分，这时扣除的积分通常小于商品的总金额
			else
				// 积分足够支付商品金额
				kadouCents = totalAmount * 100; // 扣除部分积分
			kadouUsed = kadouCents / 100; // 换算成人民币
		} else {
			kadouUsed = 0;
		}

		if (kadouUsed == 0)
			needKadouView.setText(Html.fromHtml("<font color = 'red'>￥"
					+ kadouUsed + ".00"));
		else {
			needKadouView.setText(Html.fromHtml("￥" + kadouUsed + ".00"));
		}

		needDuobaobiView.setText(Html.fromHtml("<font color = 'red'>￥" + yueUsed
				+ ".00"));
		// Balance covers what points left, capped at the stored money: total 7, kadouUsed 4, money
		// 2 gives 3, capped to 2.
		if (useYue) {
			yueUsed = totalAmount - kadouUsed;
			if (money <= yueUsed)
				yueUsed = money;
			needDuobaobiView.setText(Html.fromHtml("<font color = 'red'>￥"
					+ yueUsed + ".00"));
		} else {
			yueUsed = 0;
		}
		// The balance box follows yueUsed, so it unchecks itself when nothing can be deducted,
		// such as zero money or a zero total.
		if (yueUsed == 0)
			yueCheckBox.setChecked(false); // 当余额不能够抵扣时
		else
			yueCheckBox.setChecked(true); // 余额可以抵扣

		// Any remainder goes to external payment: 7 - 4 - 2 = 1, and its row is made visible.
		if (((totalAmount - kadouUsed - yueUsed) > 0)) {
			/* 实际支付宝计算 */
			alipayAmount = totalAmount - kadouUsed - yueUsed;
			alipayPayView.setText(Html
					.fromHtml("实付款:&nbsp;<font color = 'red'>￥" + alipayAmount
							+ ".00"));
			// With a deduction active the box is checked unless alipayForbidden is set, and
			// useAlipay checks it again either way.
			if (useYue || useKadou) {
				alipayCheckBox.setChecked(true);
				if (alipayForbidden) {
					alipayCheckBox.setChecked(false);
				}
				if (useAlipay) {
					alipayCheckBox.setChecked(true);
				}
			} else {
				if (alipayForbidden) {

				}
				if (useAlipay) {
					alipayCheckBox.setChecked(true);
				}
			}
			footerView.findViewById(R.id.linearlayout_alipay).setVisibility(
					View.VISIBLE);
		} else {
			// With no remainder the amount is 0 and the box is unchecked; the row's visibility is
			// left as it was.
			alipayCheckBox.setChecked(false);
			alipayAmount = 0; /* 支付宝 */
			alipayPayView.setText(Html
					.fromHtml("实付款:&nbsp;<font color = 'red'>￥" + alipayAmount
							+ ".00"));
		}
		Logger.debug("Activity_Pay", "__use_kadou=" + kadouUsed + ",__use_yue="
				+ yueUsed + ",__use_alipay=" + alipayAmount);
	}

	/**
	 * 提交购买订单
	 */
	public void submitBuyOrder() {
		VOBuyRequest request = new VOBuyRequest();
		// Red packet id and status are copied only for a non-null hongbao; otherwise the request
		// keeps its "0" defaults.
		if (hongbao != null) {
			request.member_hongbao_id = hongbao.member_hongbao_id;
			request.status = hongbao.status;
		}
		request.uid = Prefs.getString(Prefs.getPrefs(this), "user.uid", "");
		request.ip = Prefs.getString(Prefs.getPrefs(this), "user.user_ip", "[Android]");
		// Sent in points, not units: kadouUsed 4 becomes "400".
		request.score = ("" + kadouUsed * 100);

		// Here count must be an integer string, unlike updateTotals, which parses it as a double.
		for (VOProduct product : selectedProducts) {
			VOGoShop shop = new VOGoShop();
			shop.total_money = String.valueOf(Integer.parseInt(product.count)
					* 1);
			shop.pid = (product.pid);
			shop.goumai_qishu = (product.canyuqishu);
			shop.sid = product.sid;
			request.goshops.add(shop);
		}

		request.initModelUid(this);

		// The dialog is dismissed below on an encoding failure; otherwise it stays up while
		// BuyResultHandler receives the reply.
		showLoadingDialog("正在支付订单...");
		String json = (new Gson()).toJson(request);
		Logger.log("debug_buyok", "request=" + json.toString());
		try {
			ApiClient.getInstance(this).mutiGo(json, new BuyResultHandler(this));
		} catch (UnsupportedEncodingException e) {
			Logger.log("Activity_Pay",
					"传递的JSon格式不对， json=" + (new Gson()).toJson(request));
			e.printStackTrace();
			dismissLoadingDialog();
		}
	}

	/**
	 * 计算购物车中的金额
	 */
	final void requestCartPay() {
		VOCartPay_Request request = new VOCartPay_Request();
		request.product_list.clear();

		// Every non-null entry is sent regardless of selection, and an entry that throws is
		// skipped. total_money is count truncated, so "2.9" sends "2".
		for (int i = 0; i < cartSize; i++) {
			if (Activity_Cart.pendingProductsById.get(i) != null) {
				try {
					VOProduct p = Activity_Cart.pendingProductsById.get(i);
					VOProduct_Request prd = new VOProduct_Request();
					prd.pid = p.pid;
					prd.sid = p.sid;
					prd.cateid = p.cateid;
					prd.total_money = ("" + (int) (Double.parseDouble(p.count) * 1.0));
					request.product_list.add(prd);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		request.initModelUid(this);
		String json = (new Gson()).toJson(request);
		try {
			ApiClient.getInstance(this).getMemberInfoById(json,
					new UserInfoHandler(this));
		} catch (UnsupportedEncodingException e) {
			Logger.log("Activity_Pay",
					"传递的JSon格式不对， json=" + (new Gson()).toJson(request));
			e.printStackTrace();
		}
	}

	/**
	 * ProductPidRunnable runs on a new background thread, not the UI thread.
	 */
	protected void startPolling() {
		new Thread(new ProductPidRunnable(this)).start();
	}

	@Override
	public void onDestroy() {
		// The receiver is unregistered before the superclass tears the activity down.
		unregisterPayReceiver();
		super.onDestroy();
	}

	/**
	 * 提交充值
	 */
	final void submitRechargeStep1() {
		VOReCharge_Request_Step1 request = new VOReCharge_Request_Step1();
		request.uid = Prefs.getString(Prefs.getPrefs(this), "user.uid", "");
		// Tops up only the external-payment remainder computed by updateTotals.
		request.money = String.valueOf(alipayAmount);
		request.initModelUid(this);

		// alipayAmount is an int, so a remainder of 0 is rejected here and no request is sent.
		if (Double.parseDouble(request.money) < 1.0) {
			showToast("充值必须要大于1元！");
		} else {
			showLoadingDialog("正在初始化订单信息");
			String json = (new Gson()).toJson(request);
			try {
				ApiClient.getInstance(this).initMemberOrder(json,
						new ReChargeStep1Handler(this));
			} catch (UnsupportedEncodingException e) {
				Logger.log("Activity_Pay", "传递的JSon格式不对， json="
						+ (new Gson()).toJson(request));
				e.printStackTrace();
				dismissLoadingDialog();
			}
		}
	}

	@Override
	public void showAlert(final Context act, String title, final String msg) {
		// A null context shows nothing; the single button uses DismissDialogListener.
		if (act != null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(act);
			builder.setMessage(msg);
			builder.setTitle(title);
			builder.setPositiveButton("确定", new DismissDialogListener(this));
			builder.create().show();
		}
	}

	/**
	 * 关闭加载框，发送广播，再请求服务端购买
	 */
	void confirmPayment() {
		// The loading dialog is closed first because submitBuyOrder opens its own.
		dismissLoadingDialog();
		sendNeedLoginBroadcast();
		submitBuyOrder();
	}

	/**
	 * 检测支付状态的次数
	 */
	int checkCount = 0;

	/**
	 * Returns without counting once the activity is finishing. Calls 1 to 5 each start a
	 * RepeatScheduler thread; the sixth closes the dialog and shows the delayed-credit notice
	 * instead of retrying.
	 */
	void checkPayStatus() {
		if (isFinishing())
			return;
		checkCount++;
		if (checkCount >= 6) {

			dismissLoadingDialog();
			showAlert(this, "提示","支付成功！由于服务器压力过大，充值的金额会在60分钟内入账，\n请稍候退出程序，再到个人中心->账户明细 中查看，如有问题，请联系客服");
		} else {
			new Thread(new RepeatScheduler(this)).start();
		}
	}

	/**启动支付宝支付处
	 */
	final void startAlipayPay() {
		// A remainder under 1 unit starts no payment.
		if (alipayAmount < 1) {
			showToast("请输入订单价格");
		} else {
			AlipayPayTask aliTask = new AlipayPayTask(this, payHandler);
			String partner = Prefs.getConfig(this, "alipay.PARTNER");
			String seller = Prefs.getConfig(this, "alipay.SELLER");
			String privateKey = Prefs.getConfig(this, "alipay.RSAPRIVATE");
			String publicKey = Prefs.getConfig(this, "alipay.RSAPUBLIC");
			String notifiUrl = Prefs.getConfig(this, "alipay.NOTIFI_URL");

			// If any of the five config values is empty, payment goes through ExiugeUtil.pay with
			// a buy request built like submitBuyOrder's but without red packet fields. Points are
			// passed in units, while the embedded request carries them in points.
			if (TextUtils.isEmpty(partner) || TextUtils.isEmpty(seller)
					|| TextUtils.isEmpty(privateKey)
					|| TextUtils.isEmpty(publicKey)
					|| TextUtils.isEmpty(notifiUrl)) {

				VOBuyRequest buyRequest = new VOBuyRequest();
				buyRequest.uid = Prefs.getString(Prefs.getPrefs(this), "user.uid", "");
				buyRequest.ip = Prefs.getString(Prefs.getPrefs(this), "user.user_ip",
						"[Android]");
				buyRequest.initModelUid(this);
				buyRequest.score = ("" + kadouUsed * 100);

				for (VOProduct product : selectedProducts) {
					VOGoShop shop = new VOGoShop();
					shop.total_money = String.valueOf(Integer
							.parseInt(product.count) * 1);
					shop.pid = (product.pid);
					shop.goumai_qishu = (product.canyuqishu);
					shop.sid = product.sid;
					buyRequest.goshops.add(shop);
				}
				String ipa = "大咖网盘【Android】";// 我们的应用名
				ExiugeUtil.pay(this, ipa + ":" + orderNo, user.uid,
						String.valueOf(kadouUsed), (new Gson())
								.toJson(buyRequest));
			} else {
				// Each config value is decoded before use; any exception from decoding or starting
				// the task ends in a toast.
				try {
					aliTask.pay(footerView, "大咖网盘【Android】:" + orderNo, "夺宝网盘订单号:"
							+ orderNo, String.valueOf(alipayAmount), user.uid,
							orderNo, ConfigValueUtil.decode(partner), ConfigValueUtil
									.decode(seller), ConfigValueUtil
									.decode(privateKey), ConfigValueUtil
									.decode(publicKey), ConfigValueUtil
									.decode(notifiUrl));
				} catch (Exception e) {
					e.printStackTrace();
					showToast("支付启动失败，请稍后重试");
				}
				Logger.print("===", orderNo);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Only the recharge button is handled here; every click also goes to the superclass
		// handler.
		switch(v.getId()){
		case R.id.button_recharge:
			startActivity(new Intent(this,Activity_Recharge.class));
			break;
		}
		super.onClick(v);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only resultCode is checked, so any request returning RESULT_OK must put the red packet
		// in its extras under the class name key; other results leave hongbao unchanged.
		switch (resultCode){
		case RESULT_OK:
			Bundle b = data.getExtras();
			hongbao = (VOHongBaoResponse) b.getSerializable(VOHongBaoResponse.class
					.getName());
			refreshHongbao();
			break;
		}
	}

	protected void refreshHongbao() {
		// Title and money must both be non-empty; money "0" means no packet was chosen.
		if (!TextUtils.isEmpty(hongbao.title)
				&& !TextUtils.isEmpty(hongbao.money)) {
			Logger.debug("hongbao",
					hongbao.title);
			if (hongbaoTitleView != null) {
				if (hongbao.money.equals("0"))
					hongbaoTitleView.setText("未选择红包");
				else
					hongbaoTitleView
							.setText(Html
									.fromHtml(hongbao.title
											+ "&nbsp;&nbsp;<font color='#969696'>抵扣</font><font color='red'>￥"
											+ hongbao.money + "</font>"));
			}
		} else {
			// Money is forced to "0" so updateTotals subtracts nothing.
			hongbaoTitleView.setText("无可用红包");
			hongbao.money = "0";
		}
		// Recomputes the split because the red packet changes totalAmount.
		updateTotals();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is logged but still passed to the superclass, so normal back handling runs.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			MobclickAgent.onEvent(context, OrderStatusUtil.UmengEvent.PAY_BACK_CLICK.englishName);
			break;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}


	/**
	 * 下单请求
	 */
	public class VOBuyRequest extends VOBase implements Serializable {
		private static final long serialVersionUID = -8848508934666561688L;
		/**
		 * One entry per selected product, filled by submitBuyOrder or startAlipayPay.
		 */
		public List<VOGoShop> goshops = new ArrayList<VOGoShop>();
		public String ip = "【Android】";
		/**
		 * Points as a string, 100 per currency unit.
		 */
		public String score = "0";
		public String member_hongbao_id = "0"; // 红包的ID值
		public String status = "0"; // 状态值
	}
	/**
	 * 下单商品
	 */
	public class VOGoShop implements Serializable {
		/**
		 * Both builders in this class leave codes empty and set the other fields from a VOProduct.
		 */
		public String codes = "";
		public String total_money = "";
		public String pid = "";
		public String goumai_qishu = "";
		public String sid = "";
	}

	/**
	 * 用户充值请求
	 */
	public class VOReCharge_Request_Step1 extends VOBase {
		private static final long serialVersionUID = 4402048810198758714L;
		public String ip = "手机移动端";
		/**
		 * Set from alipayAmount as a whole number string.
		 */
		public String money = "0";
		public String pay_type = "支付宝";
	}

	/**
	 * 充值第一步的返回
	 */
	public class VOReCharge_Step1_Response extends VOBase {
		private static final long serialVersionUID = -8717529962647991638L;
		public String code = ""; // 生成的订单信息
		public String pid = "";
		public String money = "0";
		public String scookies = "0";
		public String status = "未付款"; // 状态
		public String time = "";
		public String pay_type = "支付宝";
	}

	/**
	 * 充值第二步请求
	 */
	public class VOReCharge_Step2_Request extends VOBase {
		private static final long serialVersionUID = 5776319507417456646L;
		public String code = "";
		public String money = "0";
		public String entryStr = "";
		public String pay_type = "支付宝";
	}

	/**
	 * 检测支付是否完成
	 */
	protected void sendPayCode() {
		// Sends orderNo as the code whose payment status is checked; PaymentCheckHandler receives
		// the reply.
		PayRequest req = new PayRequest();
		req.code = orderNo;
		req.initModelUid(this);
		String json = (new Gson()).toJson(req);
		try {
			ApiClient.getInstance(this).getAliPayStatus(json,
					new PaymentCheckHandler(this));
		} catch (UnsupportedEncodingException e) {
			// An encoding failure counts as a failed check, so it uses up one of the six attempts.
			checkPayStatus();
			e.printStackTrace();
		}
	}

	private void unregisterPayReceiver() {
		// Skipped when no receiver was assigned, since unregisterReceiver throws for one that was
		// never registered.
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
	}
	BroadcastReceiver receiver;

	public class PayRequest extends VOBase {
		public String code = "";
	}

	private Handler resultHandler = new ListUpdateHandler(this);	
}
