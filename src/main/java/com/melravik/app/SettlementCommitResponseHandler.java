/*
 * Handles the reply to committing a settlement. A "200" resultCode dismisses the progress dialog,
 * finishes the screen, shows a payment-success toast and sends the login broadcast through the
 * activity. Other codes toast resultMessage. The failure callbacks dismiss the dialog and toast
 * either the exception message or a network-check text.
 */
package com.melravik.app;

import com.melravik.app.model.VOBase;
import com.melravik.app.model.VoCommit;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zhaisoft.lib.utils.Logger;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class SettlementCommitResponseHandler extends JsonHttpResponseHandler {
    final Activity_HighRisk_Capture_Jiesuan settlement;

    SettlementCommitResponseHandler(Activity_HighRisk_Capture_Jiesuan settlement) {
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
                settlement.finish();
                // get throws JSONException when the body has no "data" key. In that case finish()
                // has already run, but the toast and the broadcast are skipped.
                String responseStr = response.get("data").toString();
                VoCommit voCommit = gson.fromJson(response.toString(), VoCommit.class);
                settlement.showToast("支付成功！");
                settlement.sendLoginBroadcast();
                // Second finish() call on this path; the first one ran before the toast.
                settlement.finish();
            } catch (JSONException e) {
                e.printStackTrace();
                settlement.dismissProgress();
            }
        } else {
            settlement.showToast(base.resultMessage);
        }
        // Runs on every branch, including after the catch, so the dialog is dismissed in every
        // case.
        settlement.dismissProgress();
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
        // e.getMessage() may be null, which string concatenation prints as "null".
        settlement.showToast("错误" + e.getMessage());
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable e,
                          JSONObject errorResponse) {
        settlement.dismissProgress();
        settlement.showToast("请检查网络设置...");
        e.printStackTrace();
        super.onFailure(statusCode, headers, e, errorResponse);
    }

    @Override
    public void onProgress(int bytesWritten, int totalSize) {
        Logger.d("Activity_HighRisk_Capture_Jiesuan", bytesWritten
                + "/" + totalSize);
        super.onProgress(bytesWritten, totalSize);
    }
}
