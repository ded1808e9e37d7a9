/*
 * Handles the reply to an SMS verification-code request from Activity_Order_Add. resultCode "200"
 * shows a code-sent toast, and any other code shows the server's resultMessage. String replies and
 * failures get only the base-class handling, and transfer progress is logged at debug level.
 */
package com.melravik.app;

import com.melravik.app.model.VOBase;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zhaisoft.lib.utils.Logger;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class SmsCodeSendHandler extends JsonHttpResponseHandler{

    final Activity_Order_Add activity;

    SmsCodeSendHandler(Activity_Order_Add activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        Logger.info("Activity_Order_Add", "response="
                + response.toString());

        // Success is decided by the envelope's resultCode alone, not by the HTTP status code.
        VOBase base = new Gson().fromJson(response.toString(), VOBase.class);
        if (base.resultCode.equals("200")) {
            try {
                // The value is discarded; the lookup only checks that "data" exists.
                response.get("data").toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            finally {
                // Placed in finally, so the success toast appears even when "data" is missing.
                activity.showToast("验证码发送成功");
            }
        } else {
            activity.showToast(base.resultMessage);
        }

        super.onSuccess(statusCode, headers, response);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        super.onSuccess(statusCode, headers, responseString);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        super.onFailure(statusCode, headers, responseString, throwable);
    }

    @Override
    public void onProgress(int bytesWritten, int totalSize) {
        Logger.debug("Activity_Order_Add",  bytesWritten + "/" + totalSize);
        super.onProgress(bytesWritten, totalSize);
    }
}
