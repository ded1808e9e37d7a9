/*
 * Handles the first recharge step. On "200" it reads the code the server returns, stores it as
 * payCode and starts the Alipay payment. On any other result or failure it reports the error and
 * makes the pay button clickable again, so the user can retry. The loading dialog is closed on
 * every path overridden here.
 */
package com.melravik.app;

import com.melravik.app.model.VOBase;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zhaisoft.lib.utils.Logger;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class RechargeStep1ResponseHandler extends JsonHttpResponseHandler {
    final Activity_Recharge activity;


    RechargeStep1ResponseHandler(Activity_Recharge activity) {
        this.activity = activity;
    }

    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        Logger.info("Activity_Recharge", "response=" + response.toString());
        VOBase base = (VOBase) (new Gson()).fromJson(response.toString(), VOBase.class);
        // The dialog is closed before the result is checked, so it is already gone when the
        // payment screen opens or the error toast appears.
        this.activity.dismissLoadingDialog();
        if (base.resultCode.equals("200")) {
            try {
                String data = response.get("data").toString();
                Activity_Recharge.VOReCharge_Step1_Response stepResponse = (Activity_Recharge.VOReCharge_Step1_Response) (new Gson()).fromJson(data, Activity_Recharge.VOReCharge_Step1_Response.class);
                // payCode must be set before startAlipayPay, which runs right after and can read
                // it from the activity.
                this.activity.payCode = stepResponse.code;
                this.activity.startAlipayPay();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            activity.showToast("错误" + base.resultMessage);
            activity.payButton.setClickable(true);
        }

        super.onSuccess(statusCode, headers, response);
    }

    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        super.onSuccess(statusCode, headers, responseString);
        this.activity.dismissLoadingDialog();
    }

    /**
     * The toast shows the throwable's message, so this path expects a non-null throwable.
     */
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        super.onFailure(statusCode, headers, responseString, throwable);
        this.activity.dismissLoadingDialog();
        this.activity.showToast("错误" + throwable.getMessage());
        this.activity.payButton.setClickable(true);
    }

    /**
     * A JSON failure closes the dialog and re-enables the button without a toast.
     */
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
        this.activity.dismissLoadingDialog();
        this.activity.payButton.setClickable(true);
    }

    public void onProgress(int bytesWritten, int totalSize) {
        Logger.debug("Activity_Recharge", bytesWritten + "/" + totalSize);
        super.onProgress(bytesWritten, totalSize);
    }
}
