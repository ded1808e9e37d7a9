/*
 * Parses the product response for the selected slot of Activity_SuperXianShi. The body is first
 * read as VOBase to check resultCode. On "200", the "data" member is read as VOProduct, stored in
 * activity.product, its open_time is parsed into totalSeconds, and bindProduct runs. Any other
 * code shows resultMessage as a toast. Every callback path here dismisses the loading dialog,
 * including each progress report.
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

class SuperXianShiProductHandler extends JsonHttpResponseHandler {
    private final Activity_SuperXianShi activity;

    SuperXianShiProductHandler(Activity_SuperXianShi activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        Logger.info(Activity_SuperXianShi.TAG, "response=" + response.toString());
        VOBase base = new Gson().fromJson(response.toString(), VOBase.class);
        if (base.resultCode.equals("200")) {
            try {
                // "data" is taken from the raw JSONObject, not from VOBase; a missing key throws
                // JSONException and skips binding.
                String dataStr = response.get("data").toString();
                activity.product = new Gson().fromJson(dataStr, VOProduct.class);
                // totalSeconds is set before bindProduct so binding reads the value for this
                // product; open_time must hold a plain integer, e.g. "3600" gives 3600.
                activity.totalSeconds = Long.parseLong(activity.product.open_time);
                activity.bindProduct();
            } catch (JSONException e) {
                activity.dismissLoadingDialog();
                e.printStackTrace();
            }
        } else {
            activity.dismissLoadingDialog();
            activity.showToast(base.resultMessage);
        }
        // Runs after either branch, so the dialog also closes after a successful bind.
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
        // The dialog closes at the first progress report, before the body is parsed.
        activity.dismissLoadingDialog();
        super.onProgress(bytesWritten, totalSize);
    }
}
