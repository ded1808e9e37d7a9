/*
 * Processes the server's reply to a payment request for WXPayEntryActivity. A JSON reply is parsed
 * into VOBase. Result code 200 shows a success message, runs the activity's post-payment steps,
 * sets RESULT_OK and finishes it, while any other code shows the server's message. Every success
 * and failure callback hides the loading indicator, and progress is only logged.
 */
package com.melravik.app.wxapi;

import com.melravik.app.model.VOBase;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zhaisoft.lib.utils.Logger;

import org.apache.http.Header;
import org.json.JSONObject;

class PayResultHandler extends JsonHttpResponseHandler {
	final WXPayEntryActivity	activity;

	PayResultHandler(WXPayEntryActivity wxPayEntryActivity) {
		activity = wxPayEntryActivity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		Logger.info("MicroMsg.SDKSample.WXPayEntryActivity", "response=" + response.toString());
		VOBase vo = new Gson().fromJson(response.toString(), VOBase.class);
		if (vo.resultCode.equals("200")) {
			activity.showMessage("付款成功");
			activity.onPaySuccess();
			activity.refreshAfterPay();
			activity.setResult(WXPayEntryActivity.RESULT_OK);
			activity.finish();
		} else {
			activity. showMessage(vo.resultMessage);
		}
		// Runs on both branches, after finish() in the success case.
		activity.hideLoading();
		super.onSuccess(statusCode, headers, response);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			String responseString) {
		// A plain-text reply is not parsed; only the loading indicator is cleared.
		activity.hideLoading();
		super.onSuccess(statusCode, headers, responseString);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			String responseString, Throwable throwable) {
		activity.hideLoading();
		super.onFailure(statusCode, headers, responseString, throwable);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			Throwable throwable, JSONObject errorResponse) {
		activity.hideLoading();
		super.onFailure(statusCode, headers, throwable, errorResponse);
	}

	@Override
	public void onProgress(int bytesWritten, int totalSize) {
		Logger.d("MicroMsg.SDKSample.WXPayEntryActivity", bytesWritten + "/" + totalSize);
		super.onProgress(bytesWritten, totalSize);
	}
}
