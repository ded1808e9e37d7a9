/*
 * Handles the reply to the first recharge step. A "200" resultCode parses "data" as
 * VOReCharge_Step1_Response, stores its code as the activity's orderCode and then calls
 * payByAlipay, so that method sees the new order code. Other codes show an error toast. The
 * string-body callbacks dismiss the progress dialog, and the failure callback also toasts the
 * exception message.
 */
package com.melravik.app;

import com.melravik.app.model.VOBase;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zhaisoft.lib.utils.Logger;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class SettlementRechargeResponseHandler extends JsonHttpResponseHandler {
    final Activity_HighRisk_Capture_Jiesuan settlement;

    SettlementRechargeResponseHandler(Activity_HighRisk_Capture_Jiesuan settlement) {
        this.settlement = settlement;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        Logger.info("Activity_HighRisk_Capture_Jiesuan", "response="
                + response.toString());
        Gson gson = new Gson();
        VOBase base = gson.fromJson(response.toString(), VOBase.class);
        if (base.resultCode.equals("200")) {
            try {
                settlement.dismissProgress();
                // A body with no "data" key throws JSONException. The catch then dismisses the
                // dialog, and no payment is started.
                String responseStr = response.get("data").toString();
                Activity_HighRisk_Capture_Jiesuan.VOReCharge_Step1_Response voResponse = gson
                        .fromJson(
                                responseStr,
                                Activity_HighRisk_Capture_Jiesuan.VOReCharge_Step1_Response.class);
                settlement.orderCode = voResponse.code;
                settlement.payByAlipay();
            } catch (JSONException e) {
                e.printStackTrace();
                settlement.dismissProgress();
            }
        } else {
            // This branch shows the toast without calling dismissProgress.
            settlement.showToast("错误" + base.resultMessage);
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
        settlement.dismissProgress();
        // e.getMessage() may be null, which concatenation turns into the text "null".
        settlement.showToast("错误" + e.getMessage());

    }

    @Override
    public void onProgress(int bytesWritten, int totalSize) {
        Logger.d("Activity_HighRisk_Capture_Jiesuan", bytesWritten
                + "/" + totalSize);
        super.onProgress(bytesWritten, totalSize);
    }
}
