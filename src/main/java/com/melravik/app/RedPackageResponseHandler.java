/*
 * Handles the red package list reply for RedPackageActivity. On a 200 resultCode it replaces
 * activity.redPackages with the parsed data array and gives that list to the adapter; any other
 * code shows resultMessage in a toast. The failure callbacks and the JSON success path each close
 * the loading dialog and end the list's pull-to-refresh. The String success callback only closes
 * the dialog.
 */
package com.melravik.app;

import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.lang.reflect.Type;

import org.apache.http.Header;
import org.json.JSONObject;

class RedPackageResponseHandler extends JsonHttpResponseHandler {

	final RedPackageActivity activity;

	RedPackageResponseHandler(RedPackageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
		activity.dismissLoadingDialog();
		activity.listView.onRefreshComplete();
		super.onFailure(arg0, arg1, arg2, arg3);
	}

	@Override
	public void onFailure(int arg0, Header[] arg1, Throwable arg2, JSONObject arg3) {
		activity.dismissLoadingDialog();
		activity.listView.onRefreshComplete();
		super.onFailure(arg0, arg1, arg2, arg3);
	}

	@Override
	public void onProgress(int arg0, int arg1) {
		super.onProgress(arg0, arg1);
	}

	@Override
	public void onSuccess(int arg0, Header[] arg1, String arg2) {
		activity.dismissLoadingDialog();
		super.onSuccess(arg0, arg1, arg2);
	}

	@Override
	public void onSuccess(int arg0, Header[] arg1, JSONObject arg2) {
		// 得到返回结果,判断是否成功
		activity.dismissLoadingDialog();
		Gson g = new Gson();
		// The whole reply is parsed as a RedPackage, so that class has to carry the resultCode and
		// resultMessage fields read below.
		RedPackageActivity.RedPackage vo = g.fromJson(arg2.toString(), RedPackageActivity.RedPackage.class);
		if (vo.resultCode.equals("200")) {
			try {
					String data = arg2.get("data").toString();
					g = new Gson();
					Type beanListType = new RedPackageListTypeToken(
							this).getType();
					// clear() empties the old list object before the field is pointed at the new
					// list from Gson.
					activity.redPackages.clear();
					activity.redPackages = g.fromJson(data, beanListType);
					activity.adapter.setData(activity.redPackages);
					activity.listView.onRefreshComplete();
			} catch (Exception e) {
				e.printStackTrace();
				activity.listView.onRefreshComplete();
			}
		} else {
			activity.showToast("错误" + vo.resultMessage);
			activity.listView.onRefreshComplete();
		}

		super.onSuccess(arg0, arg1, arg2);
	}

}
