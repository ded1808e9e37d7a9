/*
 * Handles the winning-detail request. On resultCode "200" with non-empty data, the data is parsed
 * into activity.detail and applyGoStatus is called. Short data shows "没有中奖信息!", and any other code
 * shows resultMessage. Every overridden completion callback dismisses the loading dialog, and
 * onProgress only logs.
 */
package com.melravik.app;

import com.melravik.app.model.VOBase;
import com.melravik.app.model.VOZhongJiangDetail;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zhaisoft.lib.utils.Logger;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class ZhongjiangDetailHandler extends JsonHttpResponseHandler {

    final Activity_ZhongjiangDetail activity;

    ZhongjiangDetailHandler(Activity_ZhongjiangDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
            JSONObject response) {

        Logger.info("Activity_ZhongjiangDetail_lxc",
                "response=" + response.toString());

        VOBase result = new Gson().fromJson(response.toString(), VOBase.class);
        if (result.resultCode.equals("200")) {
            try {
                String data = response.get("data").toString();
                // Under five characters counts as no record; for example, "{}" has length 2 and
                // "null" has length 4.
                if (data.length()<5) {
                    activity.showToast("没有中奖信息!");
                    activity.dismissLoadingDialog();
                    return;
                }
                // detail is replaced only on this path; on every other path it keeps its previous
                // value.
                activity.detail= new Gson().fromJson(data, VOZhongJiangDetail.class);
                activity.applyGoStatus();
                activity.dismissLoadingDialog();
            } catch (JSONException e) {
                // A missing data key is only logged, but the loading dialog is still closed on the
                // next line.
                e.printStackTrace();
                activity.dismissLoadingDialog();
            }
        } else{
            activity.showToast("错误" + result.resultMessage);
            activity.dismissLoadingDialog();
        }

        // Reached on every path except the early return for short data, which skips this super
        // call.
        super.onSuccess(statusCode, headers, response);

    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response) {
        // A plain-string reply is not parsed; only the loading dialog is closed.
        activity.dismissLoadingDialog();
        super.onSuccess(statusCode, headers, response);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String response,
            Throwable error) {
        activity.dismissLoadingDialog();
        super.onFailure(statusCode, headers, response, error);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable error,
            JSONObject response) {
        // Neither failure overload shows an error; both only close the loading dialog.
        activity.dismissLoadingDialog();
        super.onFailure(statusCode, headers, error, response);
    }

    @Override
    public void onProgress(int bytesWritten, int totalSize) {
        // Logs bytes written against the total, for example "512/2048".
        Logger.debug("Activity_ZhongjiangDetail", bytesWritten + "/"
                + totalSize);
        super.onProgress(bytesWritten, totalSize);
    }

}
