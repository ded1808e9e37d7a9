/*
 * Shows a just-added repair order and then follows it through a countdown and the server replies.
 * onCreate reads a VOOrder from the extras, which is a precondition because showOrderInfo
 * dereferences it at once, then fills in the order text and starts a clock set three minutes
 * ahead. Each time the clock reports ten seconds passed, submitOrder posts the order. When the
 * clock finishes, showTimeoutState offers the finish and resend buttons. Cancel and resend each
 * store the current user token on the shared order before serializing it, and showWorkerInfo
 * switches the screen to the worker who took the order.
 */
package com.melravik.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.melravik.app.model.VOOrder;
import com.melravik.app.model.VOWorker;
import com.melravik.app.net.ApiClient;
import com.melravik.app.util.ExiugeUtil;
import com.melravik.app.widget.CustomDigitalClock;
import com.google.gson.Gson;
import com.zhaisoft.lib.utils.Logger;
import com.zhaisoft.lib.utils.Prefs;

import java.io.UnsupportedEncodingException;

/*维修单添加成功后的界面*/
public class Activity_OrderAddSuccess extends CommonActivity implements
		View.OnClickListener, CustomDigitalClock.ClockListener {
	Button cancelButton, finishButton, resendButton,okButton;
	TextView successInfoText, workTypeText, workerNameText;
	TextView maintainTypeText, orderNoText, submitTimeText,
			addressText;
	LinearLayout timeEndLayout ;
	LinearLayout workerLayout ;
	LinearLayout orderTakenLayout;
	RatingBar ratingBar;
	private CustomDigitalClock clock ;

	/**
	 * Filled only from the extras; the request methods write the token into this same object
	 * before each call.
	 */
	VOOrder order;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_add_success);
		workerLayout = (LinearLayout)findViewById(R.id.linearlayout_worker);
		workerLayout.setOnClickListener(this);
		Bundle b = getIntent().getExtras();
		if (b != null) {
			// The key is the class name, the same scheme used when VOWorker is passed on to the
			// worker detail screen.
			order = (VOOrder) b.getSerializable((VOOrder.class.getName()));
		}

		workTypeText = (TextView) findViewById(R.id.textview_worker_worktype);
		successInfoText = (TextView) findViewById(R.id.textView_successinfo);
		workerNameText = (TextView) findViewById(R.id.textview_workername);

		cancelButton = (Button) findViewById(R.id.button_cancel);
		finishButton = (Button) findViewById(R.id.button_finish);
		resendButton = (Button) findViewById(R.id.button_resend);
		okButton = (Button) findViewById(R.id.button_ok);
		timeEndLayout = (LinearLayout)findViewById(R.id.linearlayout_timeend);
		ratingBar = (RatingBar)findViewById(R.id.ratingBar_star);
		orderTakenLayout = (LinearLayout)findViewById(R.id.linealayout_orderhastaken);
		cancelButton.setOnClickListener(this);
		finishButton.setOnClickListener(this);
		resendButton.setOnClickListener(this);
		okButton.setOnClickListener(this);


		maintainTypeText = (TextView) findViewById(R.id.textView_maintain_type);
		orderNoText = (TextView) findViewById(R.id.textView_orderno);
		submitTimeText = (TextView) findViewById(R.id.textView_submittime);
		addressText = (TextView) findViewById(R.id.textView_address);

		// initClock also calls showOrderInfo, so every view lookup above must come before it.
		initClock();
	}

	private void initClock() {
		clock = (CustomDigitalClock)findViewById(R.id.time);
		// 3 * 60 * 1000 = 180000 ms, so the countdown ends three minutes from now.
		clock.setEndTime(System.currentTimeMillis() + 3 * 60 * 1000);
		clock.setClockListener(this);
		showOrderInfo();
	}

	final void showOrderInfo() {
		cancelButton.setVisibility(View.VISIBLE);
		// Resend appears only when status equals the CHAOSHIWEIBEIQIANG index, which requires a
		// non-null status.
		resendButton.setVisibility(order.status.equals(ExiugeUtil.OrderStaus.CHAOSHIWEIBEIQIANG.index)?View.VISIBLE:View.GONE);
		try {
			// Uses the nested class object's name when both it and the name are set, and otherwise
			// falls back to maintain_class_name.
			maintainTypeText.setText("报修类型："
					+ (order.maintain_class_object != null && order.maintain_class_object.name != null ? order.maintain_class_object.name : order.maintain_class_name));
		} catch (Exception e) {
			e.printStackTrace();
		}
		orderNoText.setText("订单号码："+order.no);
		submitTimeText.setText("报修时间："+order.subscribe_time);
		addressText.setText("报修地址："+order.address);
	}


	@Override
	public void onClockFinished() {
		showTimeoutState();
	}

	@Override
	public void onClockTick() {
	}

	@Override
	public void onTenSecondsPassed() {
		Logger.log("Activity_OrderAddSuccess", "过了10秒") ;
		submitOrder();
	}

	private void submitOrder() {
		// The token is read again before each request, so the JSON carries the token stored at
		// that moment.
		order.token = Prefs.getString(this, "user.token");
		final String request_JsonObject = new Gson().toJson(order);
		// the request carries the user token, so only the order number is logged
		Logger.log("Activity_OrderAddSuccess", "request order no="
				+ order.no);
		try {
			// The reply goes to OrderAddSuccessLoadHandler, which is given this activity.
			ApiClient.getInstance(this).getDuobaoInfo(
					request_JsonObject, new OrderAddSuccessLoadHandler(this));
		} catch (UnsupportedEncodingException e) {
			Logger.log("Activity_OrderAddSuccess", "传递的JSon格式不对， order no="
					+ order.no);
			e.printStackTrace();
		}
	}

	/**
	 * Switches to the order-taken view and hides the clock after moving its end time a fixed
	 * offset past now.
	 */
	protected void showWorkerInfo(){
		okButton.setVisibility(View.VISIBLE);
		cancelButton.setVisibility(View.GONE);
		successInfoText.setVisibility(View.GONE);
		clock.setVisibility(View.GONE);
		long val = (long)1471228928 + (long)System.currentTimeMillis();
		clock.setEndTime(val);
		orderTakenLayout.setVisibility(View.VISIBLE);
		workerLayout.setVisibility(View.VISIBLE);
		// Requires worker_object and its apply_object to be set, since they are read here before
		// the null test on the next lines.
		workerNameText
		.setText(order.worker_object.apply_object.real_name);
		try {
			// A null worker gives 3 stars, and a comment_star that fails to parse, such as an
			// empty string, also falls back to 3.
			ratingBar.setRating(order.worker_object==null?3:Float.parseFloat(order.worker_object.comment_star));
		}catch (NumberFormatException e){//如果返回的是空的字符串  会出错
			ratingBar.setRating(3);
			e.printStackTrace();
		}
		StringBuffer buffer = new StringBuffer() ;
		// Work types are joined with "|", so names A and B give "A|B"; a null worker, a null list
		// or an empty list gives "无工种" instead.
		if (order.worker_object == null || order.worker_object.work_type_list == null || order.worker_object.work_type_list.size() < 1) {
			buffer.append("无工种") ;
		}else {
			for (int i = 0; i < order.worker_object.work_type_list.size(); i++) {
				buffer.append(order.worker_object.work_type_list.get(i).name);
				if (i != order.worker_object.work_type_list.size() - 1) {
					buffer.append("|");
				}
			}
		}

		workTypeText.setText(buffer.toString());
	}

	@Override
	public void onClick(View v) {
		// Each id is handled first, and the parent onClick runs only after the switch.
		switch (v.getId()) {
		case R.id.button_cancel:
			cancelOrder();
			break;
		case R.id.button_resend:
			resendOrder();
			break;
		case R.id.button_ok :
			finish();
			break ;
		case R.id.linearlayout_worker:
			// Passes the order's worker to Activity_WorkerDetail under the VOWorker class-name
			// key.
			Intent intent = new Intent(this,Activity_WorkerDetail.class);
			Bundle bundle = new Bundle() ;
			bundle.putSerializable(VOWorker.class.getName(), order.worker_object);
			intent.putExtras(bundle);
			startActivity(intent);
			break ;
		case R.id.button_finish:
			finish();
			break;
		default:
			break;
		}
		super.onClick(v);
	}

	/**
	 * Runs when the countdown ends, and replaces cancel with the finish and resend buttons.
	 */
	private void showTimeoutState() {
		timeEndLayout.setVisibility(View.VISIBLE);
		finishButton.setVisibility(View.VISIBLE);
		cancelButton.setVisibility(View.GONE);
		resendButton.setVisibility(View.VISIBLE);
		successInfoText.setVisibility(View.GONE);
		clock.setVisibility(View.GONE);
		resendButton.setVisibility(View.VISIBLE);
	}

	/**
	 * Reposts the whole order through getShaidan with RepublishOrderHandler; this method closes
	 * the dialog only when encoding fails.
	 */
	private void resendOrder(){
		showLoadingDialog("正在重新发布订单");
		order.token = Prefs.getString(this, "user.token");
		final String request_JsonObject = new Gson().toJson(order);
		// the request carries the user token, so only the order number is logged
		Logger.log("Activity_OrderAddSuccess", "request order no=" + order.no);
		try {
			ApiClient.getInstance(this).getShaidan(
					request_JsonObject, new RepublishOrderHandler(this));
		} catch (UnsupportedEncodingException e) {
			dismissLoadingDialog();
			showToast("传递的JSon格式不对， json=" + new Gson().toJson(order));
			e.printStackTrace();
		}
	}

	/**
	 * Posts the order to cancelOrderByOrderId with CancelOrderHandler, and on an encoding failure
	 * it shows a toast and closes the dialog.
	 */
	private void cancelOrder() {
		showLoadingDialog("正在取消订单");
		order.token = Prefs.getString(this, "user.token");

		final String request_JsonObject = new Gson().toJson(order);
		// the request carries the user token, so only the order number is logged
		Logger.log("Activity_OrderAddSuccess", "request order no="
				+ order.no);

		try {
			ApiClient.getInstance(this).cancelOrderByOrderId(
					request_JsonObject, new CancelOrderHandler(this));
		} catch (UnsupportedEncodingException e) {
			showToast("传递的JSon格式不对， json=" + new Gson().toJson(order));
			dismissLoadingDialog();
			e.printStackTrace();
		}
	}


}
