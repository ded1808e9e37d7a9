/*
 * Handles the reply to a settlement check for Activity_HighRisk_Capture_Jiesuan. A "200"
 * resultCode calls startPayment. Any other code, and a failure with a string body, calls
 * checkPayResult. Only the string-body success callback dismisses the progress dialog.
 */
package com.melravik.app;

import com.melravik.app.model.VOBase;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zhaisoft.lib.utils.Logger;

import org.apache.http.Header;
import org.json.JSONObject;

class SettlementCheckResponseHandler extends JsonHttpResponseHandler {
    final Activity_HighRisk_Capture_Jiesuan settlement;

    SettlementCheckResponseHandler(Activity_HighRisk_Capture_Jiesuan settlement) {
        this.settlement = settlement;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        Logger.info("Activity_HighRisk_Capture_Jiesuan", "response="
                + response.toString());
        Gson gson = new Gson();
        VOBase base = gson.fromJson(response.toString(), VOBase.class);
        if (base.resultCode.equals("200")) {
            settlement.startPayment();
        } else {
            // A non-200 reply takes the same path into checkPayResult as a failed request.
            settlement.checkPayResult();
        }
        super.onSuccess(statusCode, headers, response);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        super.onSuccess(statusCode, headers, responseString);
        settlement.dismissProgress();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String errorResponse, Throwable e) {
        super.onFailure(statusCode, headers, errorResponse, e);
        settlement.checkPayResult();
    }
}
