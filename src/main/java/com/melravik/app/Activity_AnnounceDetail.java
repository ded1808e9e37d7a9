/*
 * Shows details for a product passed in under the VOOrder class-name key, and sends its clicks to
 * other screens. The same key is used to pass the product to order history and to add-price.
 * Add-price is opened for a result, and a RESULT_OK return reloads the product through
 * getShopDetail. A receiver for the detail broadcast action is registered in onCreate and
 * unregistered in onDestroy, so it lasts as long as the activity.
 */
package com.melravik.app;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melravik.app.model.VOComment;
import com.melravik.app.model.VOOrder;
import com.melravik.app.model.VOProduct;
import com.melravik.app.net.ApiClient;
import com.google.gson.Gson;
import com.zhaisoft.lib.utils.Logger;
import com.zhaisoft.lib.utils.Prefs;

import java.io.UnsupportedEncodingException;

public class Activity_AnnounceDetail extends CommonActivity implements
		View.OnClickListener {

	protected static final String logTag = null;
	BroadcastReceiver receiver;
	Button cancelButton;
	Button gotoPayButton;
	Button resendButton;
	Button callButton;
	Button submitButton;

	LinearLayout commentLayout;
	LinearLayout workerInfoLayout;
	LinearLayout myOrderLayout;
	
	TextView maintainTypeText;
	TextView orderNoText;
	TextView submitTimeText;
	TextView addressText;
	TextView statusText;
	TextView updateTimeText;
	TextView realNameText;
	TextView workTypeText;
	LinearLayout orderHistoryLayout;
	EditText contentInput;
	VOProduct product;

	/**
	 * This request code ties the add-price launch to the 1001 case in onActivityResult.
	 */
	public final int requestCode = 1001;

	VOComment comment = new VOComment();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_announce_detail);

		// The key is the VOOrder class name although the value is read as a VOProduct; it matches
		// the key used when this screen passes the product on.
		product = (VOProduct) this.getIntent().getExtras()
				.getSerializable(VOOrder.class.getName());

		myOrderLayout = (LinearLayout) this.findViewById(R.id.linearlayout_myordercontent);
		// Several views get this listener, but onClick handles only order history, product content
		// and go-to-pay; other ids go straight to the base class.
		myOrderLayout.setOnClickListener(this);
		orderHistoryLayout = (LinearLayout) this
				.findViewById(R.id.linearlayout_order_history);
		orderHistoryLayout.setOnClickListener(this);
		commentLayout = (LinearLayout) this.findViewById(R.id.linearlayout_comment);
		workerInfoLayout = (LinearLayout) this
				.findViewById(R.id.linearlayout_workerinfo);
		workerInfoLayout.setOnClickListener(this);

		gotoPayButton = (Button) this.findViewById(R.id.button_gotopay);
		cancelButton = (Button) this.findViewById(R.id.button_cancel);
		gotoPayButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);

		resendButton = (Button) this.findViewById(R.id.button_resend);
		resendButton.setOnClickListener(this);

		callButton = (Button) this.findViewById(R.id.button_call);
		callButton.setOnClickListener(this);

		maintainTypeText = (TextView) this.findViewById(R.id.textView_maintain_type);
		orderNoText = (TextView) this.findViewById(R.id.textView_orderno);
		submitTimeText = (TextView) this.findViewById(R.id.textView_submittime);
		contentInput = (EditText) this.findViewById(R.id.editText_content);
		
		statusText  = (TextView) this.findViewById(R.id.textView_orderstatus);
		updateTimeText = (TextView) this.findViewById(R.id.textView_order_updatetime);
		realNameText = (TextView) this
				.findViewById(R.id.textView_realname);
		workTypeText = (TextView) this.findViewById(R.id.textView_worktype);
		addressText = (TextView) this.findViewById(R.id.textView_address);
		submitButton = (Button) this.findViewById(R.id.button_submit);
		submitButton.setOnClickListener(this);
		this.setLoading(true);

		// The receiver gets this activity. Its registration here must stay paired with the
		// unregister call in onDestroy.
		this.receiver = new AnnounceDetailReceiver(this);
		IntentFilter filter = new IntentFilter("com.melravik.broadcast.detail");
		this.registerReceiver(receiver, filter);
	}

	@Override
	protected void onDestroy() {
		this.unregisterReceiver(receiver);
		super.onDestroy();
	}

	void setLoading(boolean b) {
	}

	final void reloadOrder() {

		// The current user token is written onto the product before it is turned into the request
		// body.
		product.token = Prefs.getString(this, "user.token");

		Gson gson = new Gson();
		String json = gson.toJson(product);
		Logger.debug(logTag, "request_JsonObject=" + json);
		try {
			ApiClient.getInstance(this).getShopDetail(json,
					new AnnounceDetailResponseHandler(this));
		} catch (UnsupportedEncodingException e) {
			this.showToast("传递的JSon格式不对， json=" + new Gson().toJson(product));
			e.printStackTrace();
		} finally {
			// The finally block runs once getShopDetail returns or throws, so the loading dialog
			// is closed on both paths.
			dismissLoadingDialog();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.linearlayout_order_history:
			openOrderHistory();
			break;
		case R.id.linearlayout_myordercontent:
			this.openProductContent();
			break;
		case R.id.button_gotopay:
			this.openAddPrice();
			break;
		default:
			break;
		}
		// The base class gets the click after this class's own handling, including for ids not
		// matched above.
		super.onClick(v);
	}

	private void openOrderHistory() {

		Intent intent = new Intent(this, Activity_OrderDetailHistory.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable(VOOrder.class.getName(), product);
		intent.putExtras(bundle);
		this.startActivity(intent);
	}

	private void openAddPrice() {
		Intent intent = new Intent(this, Activity_AddPrice.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable(VOOrder.class.getName(), product);
		intent.putExtras(bundle);
		this.startActivityForResult(intent, this.requestCode);// addprice;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// The literal 1001 matches the requestCode field used in openAddPrice; the two must stay
		// the same.
		case 1001:
			if (resultCode == RESULT_OK) {
				// A cancelled or failed return from add-price leaves the shown data as it is.
				this.reloadOrder();
			}
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	

	private void openProductContent() {
		Intent intent = new Intent(this,
				Activity_ProductDetail_Content.class);
		Bundle bundle = new Bundle();
		// The page address is a fixed goods-description URL with product.pid appended. The content
		// screen receives it as the "url" extra.
		String url = "http://m.shop.example/index.php/mobile/mobile/goodsdesc/"
				+ product.pid;
		bundle.putString("url", url);
		intent.putExtras(bundle);
		this.startActivity(intent);
	}
}
