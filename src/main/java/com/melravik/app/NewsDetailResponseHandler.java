/*
 * Handles the reply to a news request for NewsDetail. Every callback except onSuccess(JSONObject)
 * closes the loading dialog at its start and then defers to JsonHttpResponseHandler. On a 200
 * resultCode the data array is parsed into a List<VONews> through NewsListTypeToken and the dialog
 * is closed again. Other result codes get only the superclass handling. The String and JSONObject
 * failure overloads print the throwable's stack trace.
 */
package com.melravik.app;

import com.melravik.app.model.VOBase;
import com.melravik.app.model.VONews;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zhaisoft.lib.utils.Logger;

import java.lang.reflect.Type;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class NewsDetailResponseHandler extends JsonHttpResponseHandler {
	final NewsDetail detail;

	NewsDetailResponseHandler(NewsDetail detail) {
		this.detail = detail;
	}

	@Override
	public void onFailure(int arg0, Header[] arg1, Throwable arg2, JSONArray arg3) {
		detail.dismissLoadingDialog();

		super.onFailure(arg0, arg1, arg2, arg3);
	}

	@Override
	public void onSuccess(int arg0, Header[] arg1, JSONArray arg2) {
		detail.dismissLoadingDialog();

		super.onSuccess(arg0, arg1, arg2);
	}

	/**
	 * The superclass calls this to turn the body bytes into a JSON value before the typed
	 * callbacks run, so closing the dialog here also covers onSuccess(JSONObject), which does not
	 * close it at its start.
	 */
	@Override
	protected Object parseResponse(byte[] arg0) throws JSONException {
		detail.dismissLoadingDialog();

		return super.parseResponse(arg0);
	}

	@Override
	public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
		detail.dismissLoadingDialog();
		// In this overload the throwable is arg3, not arg2.
		arg3.printStackTrace();

		super.onFailure(arg0, arg1, arg2, arg3);
	}

	@Override
	public void onFailure(int arg0, Header[] arg1, Throwable arg2, JSONObject arg3) {
		detail.dismissLoadingDialog();
		arg2.printStackTrace();

		super.onFailure(arg0, arg1, arg2, arg3);
	}

	@Override
	public void onSuccess(int arg0, Header[] arg1, JSONObject arg2) {
		Logger.log("NewsDetail", "response=" + arg2.toString());
		Gson g = new Gson();
		VOBase po2 = g.fromJson(arg2.toString(), VOBase.class);
		// Codes other than "200" fall through to the superclass with no toast.
		if (po2.resultCode.equals("200")) {
			try {
				String sdata = arg2.get("data").toString();
				g = new Gson();
				Type beanListType = new NewsListTypeToken(this).getType();
				List<VONews> list = g.fromJson(sdata, beanListType);
				
				detail.dismissLoadingDialog();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		super.onSuccess(arg0, arg1, arg2);
	}

	@Override
	public void onSuccess(int arg0, Header[] arg1, String arg2) {
		detail.dismissLoadingDialog();

		super.onSuccess(arg0, arg1, arg2);
	}

}
