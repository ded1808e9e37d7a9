/*
 * Handles the product detail response. On a "200" result, "data" is parsed into activity.product.
 * The handler then either moves to JieXiao, when shengyu_renshu is below 1, or shows the product
 * and its bottom buttons. A "202" result shows a toast and finishes the activity. Other codes and
 * network failures show an error toast and hide the bottom buttons. Apart from the JieXiao return,
 * each success path ends the pull-to-refresh and calls loadMyCanyu.
 */
package com.melravik.app;

import android.content.Intent;
import android.os.Bundle;

import com.melravik.app.model.VOBase;
import com.melravik.app.model.VOProduct;
import com.melravik.app.util.ToastUtil;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zhaisoft.lib.utils.Logger;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class ProductDetailInfoHandler extends JsonHttpResponseHandler {
	final Activity_ProductDetail activity;

	ProductDetailInfoHandler(Activity_ProductDetail activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		Logger.info("Activity_ProductDetail", "response=" + response.toString());
		Gson mGson = new Gson();
		VOBase base = mGson.fromJson(response.toString(), VOBase.class);
		if (base.resultCode.equals("200")) {
			try {
				String data = response.get("data").toString();
				// product is assigned before the shengyu_renshu check, so the JieXiao intent
				// carries the newly parsed object.
				activity.product = mGson.fromJson(data, VOProduct.class);
				// With shengyu_renshu under 1, JieXiao opens and this screen finishes. The return
				// skips refreshList.onRefreshComplete() and loadMyCanyu() below. Non-numeric text throws
				// NumberFormatException.
				if (Integer.parseInt(activity.product.shengyu_renshu) < 1) {
					Intent intent = new Intent(activity, Activity_ProductJieXiao.class);
					Bundle b = new Bundle();
					b.putSerializable(VOProduct.class.getName(), activity.product);
					intent.putExtras(b);
					activity.startActivityForResult(intent, 1000);
					activity.finish();
					return;
				}
				activity.showProduct(activity.product);
				activity.showBottomButtons();
			} catch (JSONException e) {
				e.printStackTrace();
				activity.showToast("加载商品数据异常");
				activity.hideBottomButtons();
			}
		} else if (base.resultCode.equals("202")) {
			// 202 finishes the activity but still falls through to refreshList.onRefreshComplete() and
			// loadMyCanyu().
			ToastUtil.showToast(activity.context, "亲，该商品已经下架了");
			activity.finish();
		} else {
			activity.showToast("加载商品数据异常");
			// In this branch onRefreshComplete runs here and again after the if chain.
			activity.refreshList.onRefreshComplete();
			activity.hideBottomButtons();
		}
		activity.refreshList.onRefreshComplete();
		activity.loadMyCanyu();
		super.onSuccess(statusCode, headers, response);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		activity.showToast("请检查网络设置");
		activity.hideBottomButtons();
		activity.refreshList.onRefreshComplete();
		super.onFailure(statusCode, headers, responseString, throwable);
	}

}
