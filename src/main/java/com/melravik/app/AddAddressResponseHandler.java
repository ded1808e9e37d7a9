/*
 * Turns the server's reply to an add-address request into UI actions on Activity_UsualAddressAdd.
 * The JSON body is parsed as VOBase, and its resultCode decides the outcome. A code of "200" shows
 * a success toast, sets RESULT_OK and finishes the screen. Any other code shows resultMessage in
 * an alert. All four response callbacks dismiss the loading dialog, so it closes whether the reply
 * is JSON, plain text or a failure.
 */
package com.melravik.app;

import android.app.Activity;

import com.melravik.app.model.VOBase;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zhaisoft.lib.utils.Logger;

import org.apache.http.Header;
import org.json.JSONObject;

class AddAddressResponseHandler extends JsonHttpResponseHandler {
	final Activity_UsualAddressAdd activity;

	AddAddressResponseHandler(Activity_UsualAddressAdd activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		Logger.i("add_address", "response=" + response.toString());

		VOBase result = new Gson().fromJson(response.toString(), VOBase.class);
		// resultCode comes from the JSON body and is separate from the HTTP statusCode, so a 2xx
		// reply with a body such as {"resultCode":"500"} still takes the alert branch.
		if (result.resultCode.equals("200")) {

			activity.showToast("添加地址成功");
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		} else {
			activity.showAlert("提示", result.resultMessage);

		}
		// Reached on both branches, so the dialog closes whether the screen finishes or stays open
		// to show the alert.
		activity.dismissLoadingDialog();
		super.onSuccess(statusCode, headers, response);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString) {
		// A 2xx body that is not a JSON object lands here; it is not parsed, and only the dialog
		// is closed.
		activity.dismissLoadingDialog();
		super.onSuccess(statusCode, headers, responseString);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		activity.dismissLoadingDialog();
		super.onFailure(statusCode, headers, responseString, throwable);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		activity.dismissLoadingDialog();
		super.onFailure(statusCode, headers, throwable, errorResponse);
	}

	@Override
	public void onProgress(int bytesWritten, int totalSize) {
		Logger.d("add_address", bytesWritten + "/" + totalSize);
		super.onProgress(bytesWritten, totalSize);
	}

}
