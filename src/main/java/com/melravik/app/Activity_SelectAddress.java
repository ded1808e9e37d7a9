/*
 * Fetches the user's saved service addresses using the token from Prefs and lists them.
 * AddressListResponseHandler and AddressItemClickListener each hold this activity. initAdapter
 * wraps the package-visible addressList in a new AddressAdapter, so the list shows whatever
 * addressList holds at that point.
 */
package com.melravik.app;

import android.os.Bundle;
import android.widget.ListView;

import com.melravik.app.adapter.AddressAdapter;
import com.melravik.app.model.VOAddress;
import com.melravik.app.model.VOToken;
import com.melravik.app.net.ApiClient;
import com.google.gson.Gson;
import com.zhaisoft.lib.utils.Logger;
import com.zhaisoft.lib.utils.Prefs;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择常用地址：用户用过的维修地址，点一项把它（VOAddress）返回给调用者
 */
public class Activity_SelectAddress extends CommonActivity {

	static final String TAG = "Activity_SelectAddress";

	List<VOAddress> addressList = new ArrayList<VOAddress>();
	ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_usual_address);
		initToolbar("选择地址");
		listView = (ListView) findViewById(R.id.listView);
		listView.setOnItemClickListener(new AddressItemClickListener(this));
		VOToken request = new VOToken();
		request.token = Prefs.getString(this, "user.token");
		String json = new Gson().toJson(request);
		// Only the length of the JSON is logged, not the JSON itself, which carries the token.
		Logger.info(TAG, "request_JsonObject length=" + json.length());
		try {
			ApiClient.getInstance(this).getUserAllUsualAddress(json, new AddressListResponseHandler(this));
		} catch (UnsupportedEncodingException e) {
			// If encoding fails, no request is sent and the list stays empty with no message.
			e.printStackTrace();
		}
	}

	void initAdapter() {
		listView.setAdapter(new AddressAdapter(this, addressList, true));
	}
}
