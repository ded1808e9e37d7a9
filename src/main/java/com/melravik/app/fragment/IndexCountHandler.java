/*
 * Applies the profile counters from a VONum response: shaidanText and guanzhuText show their
 * counts and are GONE at "0", while hongbaoText gets a red-count line and is only made INVISIBLE
 * at "0". The hongbao count is also saved to prefs under "user.hongbao_num". Only the JSONObject
 * failure override dismisses the loading dialog and toasts "请检查网络设置".
 */
package com.melravik.app.fragment;

import android.text.Html;
import android.view.View;

import com.melravik.app.model.VOBase;
import com.melravik.app.model.VONum;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;

import com.zhaisoft.lib.utils.Logger;
import com.zhaisoft.lib.utils.Prefs;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class IndexCountHandler extends JsonHttpResponseHandler {

	final Activity_Tab4.IndexFragment fragment;

	IndexCountHandler(Activity_Tab4.IndexFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		Logger.info("dev_guanzhu_shaidan", "response=" + response.toString());
		Gson gson = new Gson();
		VOBase _base = gson.fromJson(response.toString(), VOBase.class);
		if (_base.resultCode.equals("200")) {
			try {
				Object resultData = response.get("data");
				VONum _vonum = gson.fromJson(resultData.toString(), VONum.class);

				// 晒单
				fragment.shaidanText.setText(_vonum.shaidan_num.toString());
				if (!_vonum.shaidan_num.toString().equals("0")) {
					fragment.shaidanText.setVisibility(View.VISIBLE);
				} else {
					fragment.shaidanText.setVisibility(View.GONE);
				}

				// 我的关注
				fragment.guanzhuText.setText(_vonum.guanzhu_num.toString());
				if (!_vonum.guanzhu_num.toString().equals("0")) {
					fragment.guanzhuText.setVisibility(View.VISIBLE);
				} else {
					fragment.guanzhuText.setVisibility(View.GONE);
				}

				// 我的红包
				if (!_vonum.hongbao_num.toString().equals("0")) {
					fragment.hongbaoText.setText(Html.fromHtml("<font color='#ff0000'> " + _vonum.hongbao_num.toString() + "</font>个红包"));
					fragment.hongbaoText.setVisibility(View.VISIBLE);
				} else {
					fragment.hongbaoText.setVisibility(View.INVISIBLE);
				}

				// 本地存储红包数量
				Prefs.put(Prefs.open(this.fragment.getActivity()), "user.hongbao_num", _vonum.hongbao_num.toString());
			} catch(JSONException e) {
				e.printStackTrace();
			}
		} else {
			// Non-"200" codes toast resultMessage and change neither the views nor the prefs.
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
		super.onFailure(statusCode, headers, responseString, throwable);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		this.fragment.dismissLoadingDialog();
		this.fragment.showToast("请检查网络设置");
		super.onFailure(statusCode, headers, throwable, errorResponse);
	}

}
