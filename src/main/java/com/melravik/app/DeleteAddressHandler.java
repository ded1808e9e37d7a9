/*
 * Handles the server reply to an address deletion. A "200" result shows a success toast and calls
 * loadAddresses, so the list is fetched again and reflects the removal. Any other code toasts
 * resultMessage. The remaining overrides only log progress or defer to JsonHttpResponseHandler.
 */
package com.melravik.app;

import com.melravik.app.model.VOBase;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zhaisoft.lib.utils.Logger;

import org.apache.http.Header;
import org.json.JSONObject;

class DeleteAddressHandler extends JsonHttpResponseHandler {
    final Activity_UsualAddress activity;

    DeleteAddressHandler(Activity_UsualAddress activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
                          JSONObject response) {
        Logger.i("lxc", "response=" + response.toString());
        VOBase baseVo = new Gson().fromJson(response.toString(), VOBase.class);
        // Success is the exact string "200"; other codes, including error codes, are reported
        // through resultMessage.
        if (baseVo.resultCode.equals("200")) {
            activity.showToast("删除成功");
            // The list is refreshed from the server rather than by removing the item locally, so
            // what is shown matches the server's state.
            activity.loadAddresses();
        } else {
            activity.showToast(baseVo.resultMessage);
        }

        super.onSuccess(statusCode, headers, response);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
                          String responseString) {
        super.onSuccess(statusCode, headers, responseString);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
                          String responseString, Throwable throwable) {
        super.onFailure(statusCode, headers, responseString, throwable);
    }

    @Override
    public void onProgress(int written, int totalSize) {
        // Progress is logged under the Activity_UsualAddress tag, the same tag the other address
        // handlers use.
        Logger.d("Activity_UsualAddress", written + "/" + totalSize);
        super.onProgress(written, totalSize);
    }
}
