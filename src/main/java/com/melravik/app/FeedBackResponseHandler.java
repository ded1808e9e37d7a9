/*
 * Receives the result of the feedback request for Activity_FeedBack. The JSON success callback
 * parses the body into VOBase and branches on its resultCode string. A "200" closes the feedback
 * screen and opens the confirmation screen. Any other code parses the "data" member as VOUser2
 * only to log whether it carries a token. Progress callbacks log bytes written against the total
 * size.
 */
package com.melravik.app;

import android.content.Intent;

import com.melravik.app.model.VOBase;
import com.melravik.app.model.VOUser2;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zhaisoft.lib.utils.Logger;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the feedback submission response. Every final callback shown here dismisses the owning
 * activity's loading dialog.
 */
class FeedBackResponseHandler extends JsonHttpResponseHandler {
    final Activity_FeedBack feedBack;

    FeedBackResponseHandler(Activity_FeedBack feedBack) {
        this.feedBack = feedBack;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        Logger.info("Activity_FeedBack", "response="
                + response.toString());
        Gson gson = new Gson();
        VOBase base = gson.fromJson(response.toString(), VOBase.class);
        if (base.resultCode.equals("200")) {
            // finish() only marks this activity to close, so startActivity on the next line still
            // launches the confirmation screen from it.
            feedBack.finish();
            feedBack.startActivity(new Intent(feedBack, Activity_FeedBack_OK.class));
        } else {
            String tokenStr = null;
            try {
                // response.get throws JSONException when the body has no "data" key. The catch
                // only prints the trace, and the dialog is still dismissed below.
                tokenStr = response.get("data").toString();
                VOUser2 user = gson.fromJson(tokenStr, VOUser2.class);
                // 不在日志中输出令牌内容
                Logger.info("Activity_FeedBack", "token="
                        + (user.token == null ? "null" : "***"));
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        // Runs on both branches, including after a caught JSON error, so the dialog closes
        // whatever the result code.
        feedBack.dismissLoadingDialog();
        super.onSuccess(statusCode, headers, response);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        feedBack.dismissLoadingDialog();
        super.onSuccess(statusCode, headers, responseString);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable e) {
        feedBack.dismissLoadingDialog();
        super.onFailure(statusCode, headers, errorResponse, e);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable e, JSONObject errorResponse) {
        feedBack.dismissLoadingDialog();
        super.onFailure(statusCode, headers, e, errorResponse);
    }

    @Override
    public void onProgress(int bytesWritten, int totalSize) {
        Logger.d("Activity_FeedBack", bytesWritten
                + "/" + totalSize);
        super.onProgress(bytesWritten, totalSize);
    }
}
