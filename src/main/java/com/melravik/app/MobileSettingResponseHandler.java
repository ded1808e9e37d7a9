/*
 * Handles the reply to a mobile setting request on Activity_MobileSetting. With result code 200
 * the data object is parsed into a VOMobile; any other code shows the server message as a toast.
 * Both success callbacks and the string failure callback dismiss the loading dialog, and progress
 * is logged under the activity's TAG.
 */
package com.melravik.app;

import com.melravik.app.model.VOBase;
import com.melravik.app.model.VOMobile;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zhaisoft.lib.utils.Logger;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class MobileSettingResponseHandler extends JsonHttpResponseHandler {

	final Activity_MobileSetting activity;
	
	MobileSettingResponseHandler(Activity_MobileSetting activity){
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		Logger.info(Activity_MobileSetting.TAG, "response=" + response.toString());
		Gson gson = new Gson();
		VOBase vo = gson.fromJson(response.toString(), VOBase.class);
		// resultCode is compared as a string, so the check needs the exact text "200".
		if (vo.resultCode.equals("200")) {
			String dataString;
			try {
				dataString = response.get("data").toString();
				Gson gson2 = new Gson();
				VOMobile user = gson2.fromJson(dataString, VOMobile.class);	
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			activity.showToast(vo.resultMessage);
		}

		// The dialog is dismissed after either branch, including when reading data throws
		// JSONException.
		activity.dismissLoadingDialog();
		super.onSuccess(statusCode, headers, response);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String response) {
		activity.dismissLoadingDialog();
		super.onSuccess(statusCode, headers, response);
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers, String response,
			Throwable throwable) {
		activity.dismissLoadingDialog();
		super.onFailure(statusCode, headers, response, throwable);
	}

	@Override
	public void onProgress(int bytesWritten, int totalSize) {
		Logger.debug(Activity_MobileSetting.TAG, bytesWritten + "/" + totalSize);
		super.onProgress(bytesWritten, totalSize);
	}
}
