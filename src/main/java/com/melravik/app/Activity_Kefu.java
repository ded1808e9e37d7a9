/*
 * Lists customer-service QQ contacts fetched from the server in a grid, and shows the hotline from
 * AppConfig.customerPhone as clickable text. loadKefu sends a request without a uid and passes
 * this activity to KefuResponseHandler. kefuList is package-visible, and updateList builds the
 * grid from whatever kefuList holds, so the list must be set before updateList is called.
 * showEmptyView and showError only change the message area and the retry button. retryLoad resets
 * the message area and sends the same request again.
 */
package com.melravik.app;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.melravik.app.adapter.KefuGridAdapter;
import com.melravik.app.config.AppConfig;
import com.melravik.app.model.VOBase;
import com.melravik.app.model.VOQQKefu;
import com.melravik.app.net.ApiClient;
import com.google.gson.Gson;
import com.zhaisoft.lib.utils.Logger;

import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * 在线客服：服务器给的客服 QQ（点一项用手机 QQ 聊天）和客服热线
 */
public class Activity_Kefu extends CommonActivity {

	GridView gridView;
	KefuGridAdapter adapter;
	List<VOQQKefu> kefuList;
	TextView messageText;
	Button retryButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_kefu);
		initToolbar("在线客服");
		gridView = (GridView) findViewById(R.id.gridview);
		gridView.setOnItemClickListener(new KefuItemClickListener(this));
		messageText = (TextView) findViewById(R.id.textview_message);
		retryButton = (Button) findViewById(R.id.button_retry);
		retryButton.setOnClickListener(new KefuRetryClickListener(this));
		TextView phoneText = (TextView) findViewById(R.id.textview_phone);
		phoneText.setText("客服热线：" + AppConfig.customerPhone);
		phoneText.setOnClickListener(new KefuCallClickListener(this));
		loadKefu();
	}

	private void loadKefu() {
		VOBase request = new VOBase();
		request.initModelNoUid(this);
		String json = new Gson().toJson(request);
		try {
			// If encoding fails, the failure is only logged and the screen keeps its current
			// message.
			ApiClient.getInstance(this).getKefuQQ(json, new KefuResponseHandler(this));
		} catch (UnsupportedEncodingException e) {
			Logger.log("Activity_Kefu", "传递的JSon格式不对， json=" + json);
			e.printStackTrace();
		}
	}

	void updateList() {
		// A new adapter is built on every call, so the grid reflects the current kefuList
		// reference even if the list object was replaced.
		adapter = new KefuGridAdapter(this, kefuList);
		gridView.setAdapter(adapter);
		messageText.setVisibility(View.GONE);
	}

	void showEmptyView() {
		messageText.setText("暂无在线客服，请拨打客服热线");
		messageText.setVisibility(View.VISIBLE);
	}

	void showError() {
		messageText.setText("没有网络或服务器开小差了");
		messageText.setVisibility(View.VISIBLE);
		// The retry button becomes visible only on error, and retryLoad hides it again before
		// reloading.
		retryButton.setVisibility(View.VISIBLE);
	}

	void retryLoad() {
		retryButton.setVisibility(View.GONE);
		messageText.setText("正在加载...");
		loadKefu();
	}

	void showShortToast(String message) {
		showToast(message);
	}
}
