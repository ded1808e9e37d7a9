/*
 * Fills Activity_Kefu's support list from the server reply. On result code 200 the data array is
 * parsed with Gson into VOQQKefu objects, stored in activity.kefuList and shown through
 * updateList; any other code toasts the server message. Both success callbacks then show the empty
 * view when the list is still null or empty. Each failure callback calls showError.
 */
package com.melravik.app;

import com.melravik.app.model.VOBase;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zhaisoft.lib.utils.Logger;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class KefuResponseHandler extends JsonHttpResponseHandler {

	final Activity_Kefu activity;

	KefuResponseHandler(Activity_Kefu activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		Logger.info("Activity_Kefu", "response=" + response.toString());
		Gson gson = new Gson();
		VOBase vo = gson.fromJson(response.toString(), VOBase.class);
		if (vo.resultCode.equals("200")) {
			String dataString;
			try {
				dataString = response.get("data").toString();
				Gson gson2 = new Gson();
				activity.kefuList = gson2.fromJson(dataString,
						new KefuTypeToken(this).getType());
				activity.updateList();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			activity.showShortToast(vo.resultMessage);
		}
		
		// This check runs after both branches. A first load that gets a non-200 reply or an empty
		// data array ends on the empty view, while an earlier non-empty list skips it.
		if(activity.kefuList == null || activity.kefuList.size() == 0){
			activity.showEmptyView();
		}
		
		super.onSuccess(statusCode, headers, response);
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, String response) {
		// This variant runs when the body did not parse as a JSON object or array, so nothing is
		// read and only the empty check is done.
		if(activity.kefuList == null || activity.kefuList.size() == 0){
			activity.showEmptyView();
		}
		super.onSuccess(statusCode, headers, response);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
			JSONArray errorResponse) {
		super.onFailure(statusCode, headers, throwable, errorResponse);
		activity.showError();
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable,
			JSONObject errorResponse) {
		activity.showError();
		super.onFailure(statusCode, headers, throwable, errorResponse);
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString,
			Throwable throwable) {
		super.onFailure(statusCode, headers, responseString, throwable);
		activity.showError();
	}


	@Override
	public void onProgress(int bytesWritten, int totalSize) {
		Logger.debug("Activity_Kefu", bytesWritten + "/" + totalSize);
		super.onProgress(bytesWritten, totalSize);
	}

}
