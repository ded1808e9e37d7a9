/*
 * Handles the response with the user's participation codes for this product. A "200" or "202"
 * result stores the codes in canyuCodes, switches between the participated and not-participated
 * layouts, and passes any "hongbao_data" to showHongbao. loadJoinList(0) runs afterwards on every
 * success and on network failure.
 */
package com.melravik.app;

import android.text.TextUtils;
import android.view.View;

import com.melravik.app.model.VOBase;
import com.melravik.app.model.VOHongBaoAds;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zhaisoft.lib.utils.Logger;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class ProductDetailCanyuHandler extends JsonHttpResponseHandler {
	final Activity_ProductDetail activity;

	ProductDetailCanyuHandler(Activity_ProductDetail activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		Logger.info("lxc_getMyCanyuThread", "response=" + response.toString());
		Gson mGson = new Gson();
		VOBase base = mGson.fromJson(response.toString(), VOBase.class);
		// 202 is handled the same as 200. Any other code skips the layout and hongbao steps but
		// still loads the join list below.
		if (base.resultCode.equals("200") || base.resultCode.equals("202")) {
			try {
				activity.canyuCodes = response.get("data").toString();
				// An empty "data" hides all three participation layouts and shows noCanyuLayout.
				// Otherwise the codes are also shown in a short toast. myCanyuLayout2 is hidden in
				// the empty case but is not made visible in the other.
				if (TextUtils.isEmpty(activity.canyuCodes)) {
					activity.myCanyuLayout.setVisibility(View.GONE);
					activity.myCanyuLayout2.setVisibility(View.GONE);
					activity.myCanyuTotalLayout.setVisibility(View.GONE);
					activity.noCanyuLayout.setVisibility(View.VISIBLE);
				} else {
					activity.noCanyuLayout.setVisibility(View.GONE);
					activity.myCanyuLayout.setVisibility(View.VISIBLE);
					activity.myCanyuTotalLayout.setVisibility(View.VISIBLE);
					activity.showShortToast(activity.canyuCodes);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// A missing "data" key gets the same layout as an empty one.
				activity.myCanyuLayout.setVisibility(View.GONE);
				activity.myCanyuLayout2.setVisibility(View.GONE);
				activity.myCanyuTotalLayout.setVisibility(View.GONE);
				activity.noCanyuLayout.setVisibility(View.VISIBLE);
			}

			// This is a separate try, so a missing "hongbao_data" leaves the layout above as it
			// is. That failure is only printed.
			try {
				String hongbao_data = response.get("hongbao_data").toString();
				VOHongBaoAds hongbao = mGson.fromJson(hongbao_data, VOHongBaoAds.class);
				activity.showHongbao(hongbao);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		activity.loadJoinList(0);
		super.onSuccess(statusCode, headers, response);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		activity.showToast("请检查网络连接");
		activity.loadJoinList(0);
		super.onFailure(statusCode, headers, responseString, throwable);
	}
}
