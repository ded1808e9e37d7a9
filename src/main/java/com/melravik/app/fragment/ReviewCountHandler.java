/*
 * Updates two status badges from a VONum response: daishaidanButton shows daishaidan_num and
 * daishenheButton shows daishenhe_num, each set GONE when its count is "0". A non-"200" code
 * toasts resultMessage instead, progress is only logged, and the JSONObject failure override is
 * the only one that dismisses the loading dialog and toasts "请检查网络设置".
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

class ReviewCountHandler extends JsonHttpResponseHandler {

	final Activity_Tab4.IndexFragment fragment;

	ReviewCountHandler(Activity_Tab4.IndexFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		Logger.info("LoaderIndexSupport", "response=" + response.toString());
		Gson gson = new Gson();
		VOBase _base = gson.fromJson(response.toString(), VOBase.class);
		if (_base.resultCode.equals("200")) {
			try {
				Object resultData = response.get("data");
				// If "data" is absent, JSONException is thrown before either badge changes and is
				// only printed.
				VONum _vonum = gson.fromJson(resultData.toString(), VONum.class);

				// 待晒单
				fragment.daishaidanButton.setText(_vonum.daishaidan_num.toString());
				if (!_vonum.daishaidan_num.toString().equals("0")) {
					fragment.daishaidanButton.setVisibility(View.VISIBLE);
				} else {
					fragment.daishaidanButton.setVisibility(View.GONE);
				}

				// 待审核
				fragment.daishenheButton.setText(_vonum.daishenhe_num.toString());
				// The two badges are set independently: for daishaidan_num=0 and daishenhe_num=2,
				// the first is GONE while the second shows "2" and stays VISIBLE.
				if (!_vonum.daishenhe_num.toString().equals("0")) {
					fragment.daishenheButton.setVisibility(View.VISIBLE);
				} else {
					fragment.daishenheButton.setVisibility(View.GONE);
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
		// This variant neither dismisses the dialog nor shows a toast.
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
