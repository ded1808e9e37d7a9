/*
 * Handles the comment-list reply for Activity_WorkerDetail. On a body resultCode of "200", the
 * data array is parsed into List<VOComment>, stored in activity.comments, and showComments is
 * called. On any other code, data is parsed as VOUser2 and only its token is logged, leaving the
 * screen unchanged. The string and failure callbacks pass straight to the base class.
 */
package com.melravik.app;

import com.melravik.app.model.VOBase;
import com.melravik.app.model.VOUser2;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zhaisoft.lib.utils.Logger;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class WorkerDetailResponseHandler extends JsonHttpResponseHandler {
	final Activity_WorkerDetail activity;

	WorkerDetailResponseHandler(Activity_WorkerDetail activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		Logger.i(Activity_WorkerDetail.TAG, "response=" + response.toString());

		VOBase result = new Gson().fromJson(response.toString(), VOBase.class);
		if (result.resultCode.equals("200")) {
			try {
				String jsonData = response.get("data").toString();
				// The whole field is replaced rather than merged, so each reply sets the complete
				// comment list.
				activity.comments = new Gson().fromJson(jsonData,
						new CommentListTypeToken(this).getType());

				Logger.d(Activity_WorkerDetail.TAG, "list.size="
						+ activity.comments.size());
				// Runs only after comments is assigned; a JSONException above skips it.
				activity.showComments();

			} catch (JSONException e) {
				e.printStackTrace();
			}

		} else {
			// A missing data field here throws JSONException, which is printed and otherwise
			// ignored.
			try {
				String jsonData = response.get("data").toString();
				VOUser2 user = new Gson()
						.fromJson(jsonData, VOUser2.class);

				Logger.i(Activity_WorkerDetail.TAG, "token=" + user.token);
			} catch (JSONException e) {
				e.printStackTrace();
			}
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
		Logger.d(Activity_WorkerDetail.TAG, bytesWritten + "/" + totalSize);
		super.onProgress(bytesWritten, totalSize);
	}

}
