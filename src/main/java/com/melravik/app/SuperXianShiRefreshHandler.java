/*
 * Handles a refresh of the current product for Activity_SuperXianShi. The body is read as VOBase
 * to check resultCode. On "200", the "data" member replaces activity.product and only bindProgress
 * runs. Other codes show resultMessage as a toast. Every callback path, including each progress
 * report, dismisses the loading dialog.
 */
package com.melravik.app;

import com.melravik.app.model.VOBase;
import com.melravik.app.model.VOProduct;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import com.zhaisoft.lib.utils.Logger;

class SuperXianShiRefreshHandler extends JsonHttpResponseHandler {
    private final Activity_SuperXianShi activity;

    SuperXianShiRefreshHandler(Activity_SuperXianShi activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        Logger.info(Activity_SuperXianShi.TAG, "response=" + response.toString());
        // The whole body is parsed as VOBase just to get resultCode and resultMessage; the product
        // itself sits under "data".
        VOBase base = new Gson().fromJson(response.toString(), VOBase.class);
        if (base.resultCode.equals("200")) {
            try {
                String dataStr = response.get("data").toString();
                activity.product = new Gson().fromJson(dataStr, VOProduct.class);
                // Only progress is rebound here: open_time is not parsed, so totalSeconds keeps
                // the value set when the product was first loaded.
                activity.bindProgress();
            } catch (JSONException e) {
                activity.dismissLoadingDialog();
                e.printStackTrace();
            }
        } else {
            activity.dismissLoadingDialog();
            activity.showToast(base.resultMessage);
        }
        // Reached after both branches, so the dialog closes on success as well.
        activity.dismissLoadingDialog();
        super.onSuccess(statusCode, headers, response);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        activity.dismissLoadingDialog();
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
        Logger.debug(Activity_SuperXianShi.TAG, bytesWritten + "/" + totalSize);
        // Closing here removes the dialog at the first progress report, while the response is
        // still arriving.
        activity.dismissLoadingDialog();
        super.onProgress(bytesWritten, totalSize);
    }
}
