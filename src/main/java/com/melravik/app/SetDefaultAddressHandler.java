/*
 * Handles the server reply to setting the default address. A "200" result shows a success toast
 * and calls loadAddresses, so the list is fetched again with the new default. Any other code
 * toasts resultMessage. The remaining overrides only log progress or defer to
 * JsonHttpResponseHandler.
 */
package com.melravik.app;

import com.melravik.app.model.VOBase;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zhaisoft.lib.utils.Logger;

import org.apache.http.Header;
import org.json.JSONObject;

class SetDefaultAddressHandler extends JsonHttpResponseHandler {
    final Activity_UsualAddress activity;

    SetDefaultAddressHandler(Activity_UsualAddress activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
                          JSONObject response) {
        Logger.i("Activity_UsualAddress", "response=" + response.toString());
        VOBase baseVo = new Gson().fromJson(response.toString(), VOBase.class);
        // Success is the exact string "200"; every other code, as a string, goes to the toast
        // branch with the server's message.
        if (baseVo.resultCode.equals("200")) {
            activity.showToast("设置默认地址成功");
            // 重新加载数据
            activity.loadAddresses();
        } else {
            // The list is not reloaded on failure, so the previously loaded addresses stay on
            // screen.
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
        // Progress is logged under the Activity_UsualAddress tag.
        Logger.d("Activity_UsualAddress", written + "/" + totalSize);
        super.onProgress(written, totalSize);
    }
}
