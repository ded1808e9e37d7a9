/*
 * Handles the reply to loading one record for the detail screen. On resultCode "200" the "data"
 * object is stored as activity.shaiDanRecord. mode then picks the follow-up: 0 binds the whole
 * record, 1 refreshes only the counts, and any other value just stores it. The record's comments
 * are then posted as a replace message (what 0) to a new ShaiDanDetailMessageHandler. Non-200
 * codes show the server message.
 */
package com.melravik.app;

import com.melravik.app.model.VOBase;
import com.melravik.app.model.VOPingLun;
import com.melravik.app.model.VOShaiDanRecord;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zhaisoft.lib.utils.Logger;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class ShaiDanRecordResponseHandler extends JsonHttpResponseHandler {

    final int mode;
    final Activity_ShaiDanDetail activity;

    ShaiDanRecordResponseHandler(Activity_ShaiDanDetail activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        Logger.info("dev_shaidan_detail", "response=" + response.toString());
        VOBase base = new Gson().fromJson(response.toString(), VOBase.class);
        if (base.resultCode.equals("200")) {
            try {
                String data = response.get("data").toString();
                activity.shaiDanRecord = new Gson().fromJson(data, VOShaiDanRecord.class);
                if (mode == 0) {
                    // isFinishing guards each view update so that a reply arriving after the
                    // screen starts closing does not touch its views; the record is stored either
                    // way.
                    if (!activity.isFinishing()) activity.bindRecord();
                } else if (mode == 1) {
                    if (!activity.isFinishing()) activity.refreshCounts();
                }
                // the detail carries its comments (pinglun_list), which fill the comment list
                new ShaiDanDetailMessageHandler(activity).obtainMessage(0, new Gson().fromJson(new JSONObject(data).optString("pinglun_list", "[]"),
                        new TypeToken<List<VOPingLun>>() {}.getType())).sendToTarget();
            } catch (JSONException e) {
                // A missing "data" key lands here before anything is stored; a missing
                // "pinglun_list" is read as "[]" above, which clears the comment list.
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
        // JsonHttpResponseHandler calls this variant when the error body is JSON or absent; the
        // text variant above shows nothing.
        activity.showToast("请检查网络设置");
        super.onFailure(statusCode, headers, throwable, errorResponse);
    }

    @Override
    public void onProgress(int bytesWritten, int totalSize) {
        Logger.debug("Activity_ShaiDanDetail", bytesWritten + "/" + totalSize);
        super.onProgress(bytesWritten, totalSize);
    }

}
