/*
 * Loads the signed-in user's orders into a list. onCreate turns the right-hand title button into a
 * hotline action, wires item clicks, calls loadOrders and registers the receiver that onDestroy
 * removes. loadOrders sends only a VOBase carrying the token, as JSON, to getAllOrderListForUser
 * with OrderListLoadHandler. bindAdapter wraps the current orders list in a new OrderAdapter.
 */
package com.melravik.app;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Button;

import com.melravik.app.adapter.OrderAdapter;
import com.melravik.app.model.VOBase;
import com.melravik.app.model.VOOrder;
import com.melravik.app.net.ApiClient;
import com.google.gson.Gson;
import com.zhaisoft.lib.utils.Logger;
import com.zhaisoft.lib.utils.Prefs;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists all orders of the signed-in user. Broadcasts on "com.melravik.broadcast" go to
 * OrderListReloadReceiver, and a RESULT_OK for request 1001 reloads the list.
 */
public class Activity_OrderList extends CommonActivity {
	protected static final String logTag = null;
	ListView listView;	
	List<VOOrder> orders = new ArrayList<VOOrder>();
	OrderAdapter orderAdapter;
	BroadcastReceiver receiver;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_list);
		actionButton = (Button) findViewById(R.id.button_right);
		// The title button is made visible and labelled 客服热线, customer service hotline;
		// CustomerServiceClickListener handles its clicks.
		actionButton.setVisibility(View.VISIBLE);
		actionButton.setText("客服热线");
		actionButton.setOnClickListener(new CustomerServiceClickListener(Activity_OrderList.this));
		
		listView = (ListView)findViewById(R.id.listView);
		listView.setOnItemClickListener(new OrderListItemClickListener(Activity_OrderList.this));
		loadOrders();
		
		receiver = new OrderListReloadReceiver(Activity_OrderList.this);
		registerReceiver(receiver, new IntentFilter("com.melravik.broadcast"));
	}
	
	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		super.onDestroy();
	}
	
	/**
	 * onActivityResult compares against the literal 1001, and its parameter of the same name hides
	 * this field.
	 */
	final int requestCode = 1001;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1001:
			if(resultCode == Activity.RESULT_OK){
				//更新数据
				loadOrders();
			}
			break;

		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	final void loadOrders(){
		// The loading dialog opens before the token check, so each early exit below must close it;
		// after a sent request this method leaves it open.
		showLoadingDialog("正在加载");
		VOBase base = new VOBase();
		// An empty default means no stored token: the method then closes the dialog and returns
		// without sending a request.
		base.token = Prefs.getString(Prefs.getPreferences( Activity_OrderList.this ),  "user.token", "");
		if(base.token.equals("")){dismissLoadingDialog();return;}
		Gson gson = new Gson();
		String jsonString = gson.toJson(base);
		
		try {
			ApiClient.getInstance(Activity_OrderList.this).getAllOrderListForUser(jsonString, new OrderListLoadHandler(Activity_OrderList.this));
		} catch (UnsupportedEncodingException e) {
			Logger.log( logTag, "传递的JSon格式不对" );
			e.printStackTrace();
			dismissLoadingDialog();
		}
	}
	
	void bindAdapter(){
		// Each call builds a new adapter over the same orders list object.
		orderAdapter = new OrderAdapter(Activity_OrderList.this, orders, true);
		listView.setAdapter(orderAdapter);
	}
}
