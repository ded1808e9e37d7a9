/*
 * Response handler for a request from Activity_Tab that changes no screen state. Each success and
 * failure callback only passes through to JsonHttpResponseHandler. Progress is written to the
 * debug log under the tag "Activity_Home".
 */
package com.melravik.app;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

import com.zhaisoft.lib.utils.Logger;

class TabHomeResponseHandler extends JsonHttpResponseHandler {
    private final Activity_Tab activity;

    TabHomeResponseHandler(Activity_Tab activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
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
        // Progress is logged as written/total bytes, for example "512/2048".
        Logger.debug("Activity_Home", bytesWritten + "/" + totalSize);
        super.onProgress(bytesWritten, totalSize);
    }
}
