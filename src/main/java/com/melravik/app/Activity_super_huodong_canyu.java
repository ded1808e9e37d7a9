/*
 * Shows the current user's participation records in a list. onCreate sets up the list and an empty
 * view, then loadRecords serialises the stored uid and session id into JSON and posts it through
 * ApiClient, with the reply going to SuperDuoBaoListHandler. The user and sid passed in the intent
 * are kept in fields, but the request itself is built from preferences.
 */
package com.melravik.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melravik.app.adapter.SuperCanyuAdapter;
import com.melravik.app.model.VOBase;
import com.melravik.app.model.VOSuperDuoBao;
import com.melravik.app.model.VOUser;
import com.melravik.app.net.ApiClient;
import com.google.gson.Gson;
import com.zhaisoft.lib.utils.Logger;
import com.zhaisoft.lib.utils.Prefs;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class Activity_super_huodong_canyu extends Activity {

	ListView listView;
	SuperCanyuAdapter adapter;
	TextView emptyText;
	List<VOSuperDuoBao> records = new ArrayList<VOSuperDuoBao>();
	
	private VOUser user = new VOUser();
	private String sid = "";
	private ImageView backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_super_huodong_canyu);
		
		this.user = (VOUser) getIntent().getSerializableExtra(VOUser.class.getName());
		this.sid = getIntent().getStringExtra("sid");
		
		emptyText = (TextView) findViewById(R.id.textview_no_jilu);
		listView = (ListView) findViewById(R.id.listview_super);
		View emptyView = LayoutInflater.from(this).inflate(R.layout.activity_empty, null);
		listView.setEmptyView(emptyView);
		loadRecords();
		
		backButton = (ImageView) findViewById(R.id.super_red_cha);
		backButton.setOnClickListener(new FinishClickListener(this));
	}

	private void loadRecords() {
		CanyuRequest request = new CanyuRequest();
		// Field a carries the stored user.uid and b the stored xianshi.sid; these are the values
		// the server receives, not the sid from the intent.
		request.a = Prefs.getString(this, "user.uid");
		request.b = Prefs.getString(this, "xianshi.sid");
		String json = new Gson().toJson(request);
		Logger.log("Activity_super_huodong_canyu", "request="+json.toString());
		// If the JSON cannot be encoded, no request is sent and the failure is only logged, so the
		// list keeps its initial empty state.
		try {
			ApiClient.getInstance(this).getDuobaoHis(json, new SuperDuoBaoListHandler(
					this));
		} catch (UnsupportedEncodingException e) {
			Logger.log("Activity_super_huodong_canyu", "传递的JSon格式不对， json="+new Gson().toJson(request));
			e.printStackTrace();
		}
	}

	private class CanyuRequest extends VOBase {
		// Gson sends these field names as the JSON keys
		public String a = "";
		public String b = "";
	}
}
