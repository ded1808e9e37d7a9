/*
 * Loads product info for the winning-detail screen. A JSON reply with resultCode "200" and
 * non-trivial data is parsed into activity.product and bound; any other code shows resultMessage.
 * Every overridden callback dismisses the loading dialog. A failure that carries a JSON error body
 * also shows a dialog whose button closes the activity.
 */
package com.melravik.app;

import android.app.AlertDialog;

import com.melravik.app.model.VOBase;
import com.melravik.app.model.VOProduct;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zhaisoft.lib.utils.Logger;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class ProductInfoHandler extends JsonHttpResponseHandler {

    final Activity_ZhongjiangDetail activity;

    ProductInfoHandler(Activity_ZhongjiangDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
            JSONObject response) {

        Logger.info("lxc_prode", "response=" + response.toString());
        VOBase result = new Gson().fromJson(response.toString(), VOBase.class);
        if (result.resultCode.equals("200")) {
            try {
                String data = response.get("data").toString();
                // Short data counts as empty: "{}", "[]" and "null" have lengths 2, 2 and 4, all
                // under 5, so the dialog is closed and nothing is bound.
                if (data.length() < 5) {
                    activity.dismissLoadingDialog();
                    return;
                }

                // activity.product is replaced only on this path; on every other path it keeps its
                // previous value.
                activity.product = new Gson().fromJson(data, VOProduct.class);
                activity.bindProduct();

            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else
            activity.showToast(result.resultMessage);
        // Reached after binding, after a JSONException and after an error code, so the loading
        // dialog closes in each of those cases.
        activity.dismissLoadingDialog();
        super.onSuccess(statusCode, headers, response);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
            String responseString) {
        activity.dismissLoadingDialog();
        super.onSuccess(statusCode, headers, responseString);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
            String responseString, Throwable throwable) {
        // This failure overload only closes the loading dialog and shows no error dialog.
        activity.dismissLoadingDialog();
        super.onFailure(statusCode, headers, responseString, throwable);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
            Throwable throwable, JSONObject errorResponse) {
        // Only this failure overload shows the network dialog, and its button finishes the
        // activity through ProductErrorDialogListener.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("请检查网络设置");
        builder.setPositiveButton("确定", new ProductErrorDialogListener(this));
        builder.show();
        activity.dismissLoadingDialog();
        super.onFailure(statusCode, headers, throwable, errorResponse);
    }

}
