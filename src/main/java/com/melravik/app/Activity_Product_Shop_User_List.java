/*
 * Lists who took part in one product period as plain text lines fetched through getShopGoRecord.
 * onCreate reads the VOProduct extra, wires the pull-to-refresh and end-of-list listeners, and
 * starts UserListTask. That task sets paging fields on the product, serializes it and sends the
 * request. UserListResponseHandler turns each VODuobaoRecord into one line, replaces the list and
 * stops the refresh spinner. users is the list the ArrayAdapter wraps, so it is changed in place
 * and followed by notifyDataSetChanged.
 */
package com.melravik.app;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.melravik.app.model.VOBase;
import com.melravik.app.model.VODuobaoRecord;
import com.melravik.app.model.VOProduct;
import com.melravik.app.net.ApiClient;
import com.melravik.app.util.DateFormatUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品参与用户：一期商品（extras 里的 VOProduct）最近的参与记录，下拉刷新
 */
public class Activity_Product_Shop_User_List extends CommonActivity {

	PullToRefreshListView listView;
	ArrayAdapter<String> adapter;
	List<String> users = new ArrayList<String>();
	/**
	 * This empty VOProduct is used when the activity starts without extras.
	 */
	VOProduct product = new VOProduct();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_shop_user_list);
		initToolbar("参与用户");
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			product = (VOProduct) extras.getSerializable(VOProduct.class.getName());
		}
		listView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		listView.setOnRefreshListener(new ShopUserListRefreshListener(this));
		listView.setOnLastItemVisibleListener(new ShopUserListEndListener(this));
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, users);
		listView.getRefreshableView().setAdapter(adapter);
		new UserListTask().execute();
	}

	/**
	 * Builds the request for the first 20 records off the main thread and sends it when done.
	 */
	class UserListTask extends AsyncTask<Void, Void, String> {
		@Override
		protected String doInBackground(Void... params) {
			// Always asks for page 1 with up to 20 records, so each run replaces the list rather
			// than extending it.
			product.currentPage = "1";
			product.maxShowPage = "20";
			return new Gson().toJson(product);
		}

		@Override
		protected void onPostExecute(String json) {
			try {
				// The request is started here on the main thread, after serialization has finished
				// in the background.
				ApiClient.getInstance(Activity_Product_Shop_User_List.this).getShopGoRecord(json,
						new UserListResponseHandler());
			} catch (UnsupportedEncodingException e) {
				// The spinner is stopped here because no response will arrive.
				listView.onRefreshComplete();
				e.printStackTrace();
			}
		}
	}

	class UserListResponseHandler extends JsonHttpResponseHandler {
		@Override
		public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
			VOBase base = new Gson().fromJson(response.toString(), VOBase.class);
			if (base.resultCode.equals("200")) {
				try {
					List<VODuobaoRecord> records = new Gson().fromJson(response.get("data").toString(),
							new TypeToken<List<VODuobaoRecord>>() {}.getType());
					// The list is cleared only after "data" was read, so a reply missing that key
					// keeps the old lines.
					users.clear();
					for (VODuobaoRecord record : records) {
						// Each line joins username, gonumber and DateFormatUtil.formatTime(time)
						// with two-space gaps.
						users.add(record.username + "  参与了" + record.gonumber + "人次  " + DateFormatUtil.formatTime(record.time));
					}
					adapter.notifyDataSetChanged();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				showToast(base.resultMessage);
			}
			// The spinner stops on every success path, including non-200 results and parse errors.
			listView.onRefreshComplete();
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
			// Both failure variants stop the spinner and show the same toast.
			listView.onRefreshComplete();
			showToast("没有网络或服务器开小差了");
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
			listView.onRefreshComplete();
			showToast("没有网络或服务器开小差了");
		}
	}
}
