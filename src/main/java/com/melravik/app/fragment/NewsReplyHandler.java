package com.melravik.app.fragment;

import android.os.Handler;

import com.melravik.app.model.VOBase;
import com.melravik.app.model.VONews;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hands the message centre's kinds (member/getNotificationList) to the home tab's news handler, in
 * place of those an earlier refresh gave. A non-200 result or bad data leaves them as they are.
 */
class NewsReplyHandler extends JsonHttpResponseHandler {
	final Activity_Tab1.IndexFragment fragment;
	final Handler handler;

	NewsReplyHandler(Activity_Tab1.IndexFragment fragment, Handler handler) {
		this.fragment = fragment;
		this.handler = handler;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		VOBase vo = new Gson().fromJson(response.toString(), VOBase.class);
		if (vo.resultCode.equals("200")) {
			try {
				List<VONews> list = new Gson().fromJson(response.get("data").toString(), new TypeToken<List<VONews>>() {}.getType());
				fragment.newsList.clear();
				handler.sendMessage(handler.obtainMessage(0, list));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		super.onSuccess(statusCode, headers, response);
	}
}
