/*
 * Shows the history list of one order: onCreate reads the order from the Intent, and loadHistory
 * sends it with the stored token as JSON to getOrderHistoryByOrderId with OrderHistoryLoadHandler.
 * historyList starts empty, and bindAdapter puts whatever it then holds into a new
 * OrderHistoryAdapter on the list view.
 */
package com.melravik.app;

import android.os.Bundle;
import android.widget.ListView;

import com.melravik.app.adapter.OrderHistoryAdapter;
import com.melravik.app.model.VOOrder;
import com.melravik.app.model.VOOrderHistory;
import com.melravik.app.net.ApiClient;
import com.google.gson.Gson;
import com.zhaisoft.lib.utils.Logger;
import com.zhaisoft.lib.utils.Prefs;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class Activity_OrderDetailHistory extends CommonActivity {
	protected static final String logTag = null;
	ListView listView;	

	VOOrder order;
	List<VOOrderHistory> historyList = new ArrayList<VOOrderHistory>();
	OrderHistoryAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_detail_history_list);
		
		listView = (ListView)findViewById(R.id.listView);
		listView.setOnItemClickListener(new OrderDetailHistoryItemClickListener(Activity_OrderDetailHistory.this));

		order = (VOOrder)getIntent().getExtras().getSerializable(VOOrder.class.getName());
		loadHistory();
	}
	
	private void loadHistory(){
		order.token = Prefs.getString(Prefs.getPreferences( Activity_OrderDetailHistory.this ),  "user.token", "");
		// An empty default means no stored token; the method returns without a request, so the
		// list stays without an adapter.
		if(order.token.equals(""))return;
		Gson gson = new Gson();
		String jsonString = gson.toJson(order);
		
		try {
			ApiClient.getInstance(Activity_OrderDetailHistory.this).getOrderHistoryByOrderId(jsonString, new OrderHistoryLoadHandler(Activity_OrderDetailHistory.this));
		} catch (UnsupportedEncodingException e) {
			Logger.log( logTag, "传递的JSon格式不对" );
			e.printStackTrace();
		}
	}

	void bindAdapter(){
		// Builds a new adapter over the same historyList object on each call.
		adapter = new OrderHistoryAdapter(Activity_OrderDetailHistory.this, historyList, true);
		listView.setAdapter(adapter);
	}
	
}
