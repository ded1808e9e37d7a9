/*
 * Handles one product list request for the index fragment. On success it updates loading and
 * totalPages, parses the data array on a 200 result and passes the list to mainHandler from a new
 * thread, tagged with requestCode; a non-200 result sends an empty list instead. Every overload
 * clears the loading flag, the dialog and the refresh indicator.
 */
package com.melravik.app.fragment;

import com.melravik.app.model.VOBase;
import com.melravik.app.model.VOProduct;
import com.melravik.app.util.ToastUtil;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zhaisoft.lib.utils.Logger;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class ProductListResponseHandler extends JsonHttpResponseHandler {
	final Activity_Tab1.IndexFragment	fragment;
	/**
	 * Becomes msg.what on each message this handler's runnables post to mainHandler.
	 */
	final int							requestCode;

	ProductListResponseHandler(Activity_Tab1.IndexFragment fragment, int requestCode) {
		this.fragment = fragment;
		this.requestCode = requestCode;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		Logger.log("Activity_Tab1", "response=" + response.toString());
		VOBase voBase = new Gson().fromJson(response.toString(), VOBase.class);
		fragment.loading = false;
		// totalPage arrives as a string: "3" sets totalPages to 3, while an empty value keeps the
		// previous page count.
		if (!voBase.totalPage.equals("")) {
			fragment.totalPages = Integer.parseInt(voBase.totalPage);
		}
		fragment.dismissLoadingDialog();
		if (voBase.resultCode.equals("200")) { // 请求成功
			try {
				String data = response.get("data").toString();
				List<VOProduct> list = new Gson().fromJson(data, new ProductListToken().getType());
				// The parsed list reaches the fragment only through a mainHandler message;
				// productList is not touched here.
				new Thread(new ProductListSender(this, list)).start();
			} catch (JSONException e) {
				e.printStackTrace();
				ToastUtil.show(fragment.getActivity(), "加载商品列表失败");
			}
		} else { // 请求失败
			fragment.showToast("错误" + voBase.resultMessage);
			new Thread(new EmptyListSender(this)).start();
		}
		fragment.stopRefresh();
		super.onSuccess(statusCode, headers, response);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString) {
		fragment.dismissLoadingDialog();
		fragment.loading = false;
		super.onSuccess(statusCode, headers, responseString);
		fragment.stopRefresh();
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		super.onFailure(statusCode, headers, throwable, errorResponse);
		fragment.dismissLoadingDialog();
		fragment.loading = false;
		fragment.stopRefresh();
		throwable.printStackTrace();
		fragment.showNetworkError();
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		fragment.dismissLoadingDialog();
		fragment.loading = false;
		fragment.stopRefresh();
		throwable.printStackTrace();
		fragment.showNetworkError();
		super.onFailure(statusCode, headers, responseString, throwable);
	}
}
