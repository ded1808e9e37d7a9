/*
 * Handles a count response with one check and one view update: on resultCode "200" the "data"
 * object becomes a VONum whose dubao_ing_num drives jinxingButton, and any other code toasts
 * resultMessage. Progress is only logged, and only the JSONObject failure override dismisses the
 * loading dialog and toasts "请检查网络设置".
 */
package com.melravik.app.fragment;

import android.view.View;

import com.melravik.app.model.VOBase;
import com.melravik.app.model.VONum;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;

import com.zhaisoft.lib.utils.Logger;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Updates only jinxingButton, from the dubao_ing_num field of the same VONum payload the other
 * count handlers read.
 */
class DubaoIngCountHandler extends JsonHttpResponseHandler {

	final Activity_Tab4.IndexFragment fragment;

	DubaoIngCountHandler(Activity_Tab4.IndexFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		Logger.info("LoaderIndexSupport", "response=" + response.toString());
		Gson gson = new Gson();
		VOBase _base = gson.fromJson(response.toString(), VOBase.class);
		if (_base.resultCode.equals("200")) {
			try {
				// A missing "data" field throws JSONException, which is only printed, leaving
				// jinxingButton unchanged.
				Object resultData = response.get("data");
				VONum _vonum = gson.fromJson(resultData.toString(), VONum.class);

				// 正在夺宝
				fragment.jinxingButton.setText(_vonum.dubao_ing_num.toString());
				// For dubao_ing_num=4 the badge reads "4" and is VISIBLE; for 0 it is GONE, so it
				// takes no layout space.
				if (!_vonum.dubao_ing_num.toString().equals("0")) {
					fragment.jinxingButton.setVisibility(View.VISIBLE);
				} else {
					fragment.jinxingButton.setVisibility(View.GONE);
				}
			} catch(JSONException e) {
				e.printStackTrace();
			}
		} else {
			this.fragment.showToast(_base.resultMessage);
		}

		super.onSuccess(statusCode, headers, response);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString) {
		super.onSuccess(statusCode, headers, responseString);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		// This variant neither dismisses the loading dialog nor shows a toast; it only delegates.
		super.onFailure(statusCode, headers, responseString, throwable);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		this.fragment.dismissLoadingDialog();
		this.fragment.showToast("请检查网络设置");
		super.onFailure(statusCode, headers, throwable, errorResponse);
	}

	@Override
	public void onProgress(int bytesWritten, int totalSize) {
		Logger.debug("LoaderIndexSupport", bytesWritten + "/" + totalSize);
		super.onProgress(bytesWritten, totalSize);
	}

}
