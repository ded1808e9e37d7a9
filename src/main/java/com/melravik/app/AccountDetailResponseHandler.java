/*
 * Handles the JSON reply to the account detail request on Activity_AccountDetail. A reply whose
 * resultCode is "200" has its "data" object parsed into a VOUser, which is stored on the activity
 * and feeds the totals label and the lastQuery and lastType fields. Any other code shows
 * resultMessage as a toast.
 */
package com.melravik.app;

import android.text.Html;

import com.melravik.app.model.VOBase;
import com.melravik.app.model.VOUser;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zhaisoft.lib.utils.Logger;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class AccountDetailResponseHandler extends JsonHttpResponseHandler {

	private final Activity_AccountDetail activity;

	AccountDetailResponseHandler(Activity_AccountDetail activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		Logger.info("Activity_Tab4_MyShowBill", "response=" + response.toString());
		Gson gson = new Gson();
		// The envelope is parsed first so that resultCode picks the branch before the payload is
		// read.
		VOBase vo = gson.fromJson(response.toString(), VOBase.class);
		if (vo.resultCode.equals("200")) {

			String data;
			try {
				// response.get throws JSONException when the reply has no "data" key. The catch
				// below then only prints the trace, and the activity keeps its earlier user and
				// label.
				data = response.get("data").toString();
				activity.user = gson.fromJson(data, VOUser.class);
				activity.totalText.setText(Html
						.fromHtml("总充值数量：<font color = '#ff0000'>"+activity.user.totalChongzhi+"夺宝币</font>"));
				activity.lastQuery = activity.user.totalChongzhi;
				activity.lastType = activity.user.totalXiaofei;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			activity.showToast(vo.resultMessage);
		}
		super.onSuccess(statusCode, headers, response);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			String responseString) {
		super.onSuccess(statusCode, headers, responseString);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers,
			String responseString, Throwable throwable) {
		super.onFailure(statusCode, headers, responseString, throwable);
	}

	@Override
	public void onProgress(int bytesWritten, int totalSize) {
		Logger.debug("Activity_Tab4_MyShowBill", bytesWritten + "/" + totalSize);
		super.onProgress(bytesWritten, totalSize);
	}
}
