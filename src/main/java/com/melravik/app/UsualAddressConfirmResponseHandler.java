/*
 * Handles the reply to confirming one of the addresses listed in Activity_UsualAddress. On a body
 * resultCode of "200" it shows a toast and calls sendZhongjiangReloadBroadcast. It then returns
 * the chosen MemberAddressInfo to the caller with RESULT_OK and finishes. The position, fixed when
 * the request is made, picks that address from activity.addresses. A non-200 code leaves the
 * screen open with an error toast.
 */
package com.melravik.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.melravik.app.model.MemberAddressInfo;
import com.melravik.app.model.VOBase;
import com.melravik.app.util.ToastUtil;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zhaisoft.lib.utils.Logger;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class UsualAddressConfirmResponseHandler extends JsonHttpResponseHandler {
	final Activity_UsualAddress activity;
	/**
	 * Index into activity.addresses of the confirmed entry. The list is read only when the reply
	 * arrives, so the index must still match the same item then.
	 */
	final int position;

	UsualAddressConfirmResponseHandler(Activity_UsualAddress activity,
			int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		Logger.i("Activity_UsualAddress", "response=" + response.toString());

		VOBase result = new Gson().fromJson(response.toString(), VOBase.class);
		if (result.resultCode.equals("200")) {

			try {
				ToastUtil.show(activity.context, "确认地址成功");

				// 广播通知中奖记录刷新
				activity.sendZhongjiangReloadBroadcast();

				// The value is discarded, but get throws JSONException when the body has no data
				// field. That skips the result and finish steps and shows the failure toast; the
				// success toast and broadcast above have already run by then.
				response.get("data").toString();
				// 把选中的地址返回给调用方
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				// The address is stored as a Serializable under the full class name as the key.
				bundle.putSerializable(MemberAddressInfo.class.getName(),
						activity.addresses.get(position));
				intent.putExtras(bundle);
				activity.setResult(Activity.RESULT_OK, intent);
				activity.finish();

			} catch (JSONException e) {
				ToastUtil.show(activity.context, "抱歉,确认地址失败");
				e.printStackTrace();
			}

		} else {
			// This branch does not call finish, so the address list stays on screen after the
			// error toast.
			activity.showToast("错误" + result.resultMessage);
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
	public void onProgress(int bytesWritten, int totalSize) {
			Logger.d("Activity_UsualAddress", bytesWritten +"/"+totalSize);
		super.onProgress(bytesWritten, totalSize);
	}

}
