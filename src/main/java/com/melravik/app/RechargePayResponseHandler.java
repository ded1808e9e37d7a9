/*
 * Handles the server's reply when Activity_Recharge asks for the result of a payment. On "200" it
 * hands the parsed VOPay to onPaySuccess; any other code, or a failure with a text body, calls
 * checkPayStatus instead.
 */
package com.melravik.app;

import com.melravik.app.model.VOBase;
import com.melravik.app.model.VOPay;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zhaisoft.lib.utils.Logger;

import org.apache.http.Header;
import org.json.JSONObject;

class RechargePayResponseHandler extends JsonHttpResponseHandler {
    final Activity_Recharge activity;

    RechargePayResponseHandler(Activity_Recharge activity) {
        this.activity = activity;
    }

    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        Logger.info("Activity_Recharge", "response=" + response.toString());
        VOBase base = (VOBase) (new Gson()).fromJson(response.toString(), VOBase.class);
        if (base.resultCode.equals("200")) {
            // Starts as an empty VOPay, so onPaySuccess gets this default, not null, when reading
            // or parsing the data fails.
            VOPay pay = new VOPay();

            try {
                String data = response.get("data").toString();
                pay = (VOPay) (new Gson()).fromJson(data, VOPay.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Called even when parsing failed, with the default object built above.
            this.activity.onPaySuccess(pay);
        } else {
            this.activity.checkPayStatus();
        }

        super.onSuccess(statusCode, headers, response);
    }

    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        super.onSuccess(statusCode, headers, responseString);
        // For a non-JSON reply the loading dialog is closed here; the JSON path above leaves that
        // to the activity.
        this.activity.dismissLoadingDialog();
    }

    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        super.onFailure(statusCode, headers, responseString, throwable);
        this.activity.checkPayStatus();
    }
}
