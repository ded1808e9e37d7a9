/*
 * Handles the response for a winning product. On a 200 result it stores the product in
 * fragment.product and opens Activity_ZhongJiang with the product in the intent's extras. Non-200
 * results, parse errors and network failures only log or pass to super, so the user sees no
 * message from this handler.
 */
package com.melravik.app.fragment;

import android.content.Intent;
import android.os.Bundle;

import com.melravik.app.Activity_ZhongJiang;
import com.melravik.app.model.VOBase;
import com.melravik.app.model.VOProduct;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zhaisoft.lib.utils.Logger;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class WinningProductResponseHandler extends JsonHttpResponseHandler {
	final Activity_Tab1.IndexFragment	fragment;

	WinningProductResponseHandler(Activity_Tab1.IndexFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		Logger.log("zhongjiang", "response_getZhongjiangProductThread=" + response.toString());
		VOBase voBase = new Gson().fromJson(response.toString(), VOBase.class);
		// Any other resultCode skips the screen entirely and still calls super.
		if (voBase.resultCode.equals("200")) { // 请求成功
			try {
				String productContent = response.get("data").toString();
				fragment.product = new Gson().fromJson(productContent, new ProductToken().getType());
				Intent intent = new Intent(fragment.getActivity(), Activity_ZhongJiang.class);
				Bundle bundle = new Bundle();
				// The product is put as a Serializable under the fully qualified VOProduct class
				// name, the key a reader of these extras must use.
				bundle.putSerializable(VOProduct.class.getName(), fragment.product);
				intent.putExtras(bundle);
				// With REORDER_TO_FRONT, an existing Activity_ZhongJiang in the task is brought
				// forward instead of a new one being stacked.
				intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				fragment.startActivity(intent);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		super.onSuccess(statusCode, headers, response);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString) {
		super.onSuccess(statusCode, headers, responseString);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		throwable.printStackTrace();
		super.onFailure(statusCode, headers, responseString, throwable);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		throwable.printStackTrace();
		super.onFailure(statusCode, headers, throwable, errorResponse);
	}
}
