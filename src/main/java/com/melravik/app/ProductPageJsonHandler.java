/*
 * Turns the JSON reply to a product page request into a list for the category screen's handler4.
 * On resultCode "200" it sets totalPages, parses the "data" array into VOProducts and posts them
 * from a new thread under this page number. Any other code shows the server's resultMessage, posts
 * an empty list and shows the empty view. The success callbacks clear the loading flag but leave
 * the grid's refresh alone, while both failure callbacks also end the refresh and show the network
 * error view.
 */
package com.melravik.app;

import com.melravik.app.model.VOBase;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zhaisoft.lib.utils.Logger;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class ProductPageJsonHandler extends JsonHttpResponseHandler {
	final Activity_CategoryDetail detail;
	final int page;
	ProductPageJsonHandler(Activity_CategoryDetail obj, int i) {
		detail = obj;
		page = i;
	}

	@Override
	public void onSuccess(int i, Header aheader[], JSONObject jsonobject) {
		Logger.info("Activity_TenYuan",
				(new StringBuilder()).append("response=").append(jsonobject.toString()).toString());
		VOBase vOBase = (VOBase) (new Gson()).fromJson(jsonobject.toString(), VOBase.class);
		if (vOBase.resultCode.equals("200")) {
			try {
				detail.totalPages = Integer.parseInt(vOBase.totalPage);
				String s = jsonobject.get("data").toString();
				List list = (List) (new Gson()).fromJson(s, (new PageProductListTypeToken(this)).getType());
				// An empty or null list shows the empty view and is still posted below.
				if (list == null || list.size() < 1)
					detail.showEmpty();
				(new Thread(new PageListPostRunnable(this, list))).start();
			} catch (JSONException jsonexception) {
				// A reply without a "data" key is only printed: nothing is posted and no empty
				// view shows.
				jsonexception.printStackTrace();
			}
		} else {
			detail.showToast((new StringBuilder()).append("错误").append(vOBase.resultMessage).toString());
			(new Thread(new com.melravik.app.EmptyPagePostRunnable(this))).start();
			detail.showEmpty();
		}
		detail.loading = false;
		super.onSuccess(i, aheader, jsonobject);
	}

	@Override
	public void onSuccess(int i, Header aheader[], String s) {
		detail.loading = false;
		super.onSuccess(i, aheader, s);
	}

	@Override
	public void onFailure(int i, Header aheader[], String s, Throwable throwable) {
		detail.showNetworkError();
		detail.refreshGrid.onRefreshComplete();
		detail.loading = false;
		super.onFailure(i, aheader, s, throwable);
	}

	@Override
	public void onFailure(int i, Header aheader[], Throwable throwable, JSONObject jsonobject) {
		detail.showNetworkError();
		detail.loading = false;
		detail.refreshGrid.onRefreshComplete();
		super.onFailure(i, aheader, throwable, jsonobject);
	}

	@Override
	public void onProgress(int i, int j) {
		Logger.debug("Activity_TenYuan", (new StringBuilder()).append(i).append("/").append(j).toString());
		super.onProgress(i, j);
	}
}
