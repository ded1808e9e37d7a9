/*
 * Handles the logistics request for the winning-detail screen. On a JSON reply whose resultCode is
 * "200", the data field is parsed into the activity's wuLiuItems and bindWuLiuList is called. Any
 * other code shows a toast with resultMessage. The string-reply and failure callbacks only
 * delegate, and progress is logged.
 */
package com.melravik.app;

import com.melravik.app.model.VOBase;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zhaisoft.lib.utils.Logger;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class LogisticsInfoHandler extends JsonHttpResponseHandler {

    final Activity_ZhongjiangDetail activity;

    LogisticsInfoHandler(Activity_ZhongjiangDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
            JSONObject response) {
        Logger.info("lxc_wuliu", "response=" + response.toString());
        VOBase result = new Gson().fromJson(response.toString(), VOBase.class);
        if (result.resultCode.equals("200")) {
            try {
                // data is turned back into a string so Gson can parse it with the list type token;
                // a missing data key throws JSONException, which is only logged and leaves
                // wuLiuItems unchanged.
                String data = response.get("data").toString();
                activity.wuLiuItems = new Gson().fromJson(data,
                        new LogisticsAddressListToken(this).getType());
                activity.bindWuLiuList();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else
            activity.showToast("错误" + result.resultMessage);
        super.onSuccess(statusCode, headers, response);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response) {
        // A plain-string reply is not parsed, so neither the list nor a toast is updated.
        super.onSuccess(statusCode, headers, response);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String response,
            Throwable error) {
        // Failures only delegate, so the screen shows no error and keeps its old list.
        super.onFailure(statusCode, headers, response, error);
    }

    @Override
    public void onProgress(int bytesWritten, int totalSize) {
        // Logs bytes written against the total, for example "512/2048", before delegating.
        Logger.debug("Activity_ZhongjiangDetail", bytesWritten + "/"
                + totalSize);
        super.onProgress(bytesWritten, totalSize);
    }

}
