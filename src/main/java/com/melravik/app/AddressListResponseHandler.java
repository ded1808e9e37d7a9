/*
 * Handles the address-list reply for Activity_SelectAddress. The body is first read as a VOBase.
 * When resultCode is "200", the "data" member is parsed into a List<VOAddress>, stored in the
 * activity's addressList and shown through initAdapter. For any other code, "data" is read as a
 * VOUser2 and only logged. In both branches the library's own onSuccess runs last.
 */
package com.melravik.app;

import com.melravik.app.model.VOBase;
import com.melravik.app.model.VOUser2;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zhaisoft.lib.utils.Logger;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收货地址列表的响应
 * 
 */
class AddressListResponseHandler extends JsonHttpResponseHandler {
	final Activity_SelectAddress activity;

	AddressListResponseHandler(Activity_SelectAddress activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		Logger.info(Activity_SelectAddress.TAG, "response=" + response.toString());
		Gson gson = new Gson();
		VOBase base = gson.fromJson(response.toString(), VOBase.class);
		// Only the exact string "200" takes the list path; every other code goes to the logging
		// branch.
		if (base.resultCode.equals("200")) {
			try {
				// JSONObject.get throws JSONException when "data" is absent. The catch below only
				// prints it, so addressList and the adapter stay as they were.
				String dataString = response.get("data").toString();
				Gson gson2 = new Gson();

				// AddressListTypeToken supplies the generic type List<VOAddress>, which a plain
				// class literal cannot carry.
				activity.addressList = gson2.fromJson(dataString,
						new AddressListTypeToken(this).getType());
				Logger.debug(Activity_SelectAddress.TAG, "list.size=" + activity.addressList.size());
				// addressList must be assigned before initAdapter runs, because the adapter is
				// built from it.
				activity.initAdapter();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			try {
				String dataString = response.get("data").toString();
				Gson gson2 = new Gson();
				VOUser2 vo = gson2.fromJson(dataString, VOUser2.class);

				// 不把token明文写进日志
				Logger.info(Activity_SelectAddress.TAG, "token=" + (vo == null || vo.token == null ? "null" : "***"));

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
	public void onFailure(int statusCode, Header[] headers, String responseString,
			Throwable throwable) {
		super.onFailure(statusCode, headers, responseString, throwable);
	}

	@Override
	public void onProgress(int bytesWritten, int totalSize) {
		Logger.debug(Activity_SelectAddress.TAG, bytesWritten + "/" + totalSize);
		super.onProgress(bytesWritten, totalSize);
	}
}
