/*
 * Handles a detail-screen request whose only follow-up is a reload. On resultCode "200" the
 * activity loads the detail with argument 1 and sends a refresh broadcast; otherwise the server
 * message is shown. A failure whose body is JSON or absent shows a network-settings toast, while
 * one with a non-JSON text body shows nothing.
 */
package com.melravik.app;

import com.melravik.app.model.VOBase;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zhaisoft.lib.utils.Logger;

import org.apache.http.Header;
import org.json.JSONObject;

class ShaiDanDetailReloadHandler extends JsonHttpResponseHandler {

    final Activity_ShaiDanDetail activity;

    ShaiDanDetailReloadHandler(Activity_ShaiDanDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        Logger.info("Activity_ShaiDanDetail", "response=" + response.toString());
        VOBase base = new Gson().fromJson(response.toString(), VOBase.class);
        if (base.resultCode.equals("200")) {
            try {
                // Exceptions from the reload or the broadcast are caught and printed so that they
                // do not escape this network callback.
                activity.loadDetail(1);
                activity.sendDianzanPinglunRefreshBroadcast();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            activity.showToast(base.resultMessage);
        }
        super.onSuccess(statusCode, headers, response);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response) {
        super.onSuccess(statusCode, headers, response);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        super.onFailure(statusCode, headers, responseString, throwable);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        activity.showToast("请检查网络设置");
        super.onFailure(statusCode, headers, throwable, errorResponse);
    }

    @Override
    public void onProgress(int bytesWritten, int totalSize) {
        Logger.debug("Activity_ShaiDanDetail", bytesWritten + "/" + totalSize);
        super.onProgress(bytesWritten, totalSize);
    }

}
