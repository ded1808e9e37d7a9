/*
 * Handles the JSON reply to the announcement detail request. The reply is read first as a VOBase
 * envelope. Only when its resultCode is the string "200" is its "data" object turned into a
 * VOProduct on the activity and loading switched off. Any other code shows the server's
 * resultMessage as a toast.
 */
package com.melravik.app;

import com.melravik.app.model.VOBase;
import com.melravik.app.model.VOProduct;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zhaisoft.lib.utils.Logger;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class AnnounceDetailResponseHandler extends JsonHttpResponseHandler {

    final Activity_AnnounceDetail activity;

    AnnounceDetailResponseHandler(Activity_AnnounceDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        Logger.info(Activity_AnnounceDetail.logTag, "response=" + response.toString());
        // The whole reply is parsed again as the envelope, because only resultCode and
        // resultMessage are read from it.
        VOBase base = new Gson().fromJson(response.toString(), VOBase.class);
        if (base.resultCode.equals("200")) {
            try {
                // If the reply has no "data" key, get throws JSONException, so activity.product
                // keeps its old value and setLoading(false) is not reached.
                String data = response.get("data").toString();
                activity.product = new Gson().fromJson(data, VOProduct.class);
                activity.setLoading(false);
            } catch (JSONException e) {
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
    public void onProgress(int bytesWritten, int totalSize) {
        Logger.debug(Activity_AnnounceDetail.logTag, bytesWritten + "/" + totalSize);
        super.onProgress(bytesWritten, totalSize);
    }

}
