/*
 * Handles the cart list response: on resultCode "200" it turns the "data" field into a
 * List<VOProduct> and hands it to a new thread running CartListRunnable, which syncs the cart and
 * then posts a UI refresh. Every outcome of the JSONObject success path, and each failure
 * override, clears the fragment's requesting flag and stops the list's pull-to-refresh.
 */
package com.melravik.app.fragment;

import com.melravik.app.model.VOBase;
import com.melravik.app.model.VOProduct;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;

import com.zhaisoft.lib.utils.Logger;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CartListResponseHandler extends JsonHttpResponseHandler {

	final Activity_Cart.IndexFragment fragment;

	CartListResponseHandler(Activity_Cart.IndexFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		Logger.info("Activity_Cart", "response=" + response.toString());
		Gson gson = new Gson();
		VOBase _base = gson.fromJson(response.toString(), VOBase.class);
		// Only the exact string "200" counts as success; any other code shows "错误" followed by the
		// server message and parses no products.
		if (_base.resultCode.equals("200")) {
			try {
				// A response without "data" throws JSONException here, which is logged and
				// skipped, so the flags below are still reset.
				Object resultData = response.get("data");
				List<VOProduct> _productlist = gson.fromJson(resultData.toString(), new CartProductListType(this).getType());
				Logger.debug("Activity_Cart", "_productlist.size" + _productlist.size());
				Logger.debug("ccccart", "3");
				// The flag reset and stopRefresh below run right after the thread starts, not
				// after the sync finishes.
				new Thread(new CartListRunnable(this, _productlist)).start();
			} catch(JSONException e) {
				e.printStackTrace();
				Logger.debug("ccccart", "4");
			}
		} else {
			this.fragment.showToast("错误" + _base.resultMessage);
			Logger.debug("ccccart", "5");
		}
		Logger.debug("ccccart", "6");
		this.fragment.requesting = false;
		this.fragment.productList.stopRefresh();
		super.onSuccess(statusCode, headers, response);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString) {
		// The String form only logs and delegates; it neither resets requesting nor stops the
		// refresh.
		Logger.debug("ccccart", "7");
		super.onSuccess(statusCode, headers, responseString);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		throwable.printStackTrace();
		this.fragment.requesting = false;
		this.fragment.productList.stopRefresh();
		Logger.debug("ccccart", "8");
		super.onFailure(statusCode, headers, responseString, throwable);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		this.fragment.productList.stopRefresh();
		this.fragment.requesting = false;
		throwable.printStackTrace();
		Logger.debug("ccccart", "9");
		super.onFailure(statusCode, headers, throwable, errorResponse);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
		this.fragment.productList.stopRefresh();
		throwable.printStackTrace();
		Logger.debug("ccccart", "10");
		this.fragment.requesting = false;
		super.onFailure(statusCode, headers, throwable, errorResponse);
	}

}
