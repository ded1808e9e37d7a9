/*
 * Handles the response to a request made by Activity_SuperXianShi. A JSON-object success only logs
 * the body and starts a thread running KaijiangDelayTask. That task posts KaijiangRefreshTask to
 * activity.handler five seconds later, and the refresh task then calls requestUserSummary.
 * Failures dismiss the activity's loading dialog, and the JSON-object failure also shows a
 * network-settings toast.
 */
package com.melravik.app;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

import com.zhaisoft.lib.utils.Logger;

class KaijiangPollHandler extends JsonHttpResponseHandler {
    final Activity_SuperXianShi activity;

    KaijiangPollHandler(Activity_SuperXianShi activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        Logger.info("kaijiang", "response=" + response.toString());
        // The body is never parsed here, so the only effect of a success is this delayed call
        // chain; it reaches the activity through the package-visible activity field.
        new Thread(new KaijiangDelayTask(this)).start();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        super.onSuccess(statusCode, headers, responseString);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        activity.dismissLoadingDialog();
        super.onFailure(statusCode, headers, responseString, throwable);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        activity.dismissLoadingDialog();
        activity.showToast("请检查网络设置");
        super.onFailure(statusCode, headers, throwable, errorResponse);
    }

    @Override
    public void onProgress(int bytesWritten, int totalSize) {
        super.onProgress(bytesWritten, totalSize);
    }
}
