/*
 * Handles the server reply to a share request for Activity_super_share. Every outcome sets
 * AppConfig.canShare back to true. Only a JSON reply with result code 200 leads on to the success
 * screen, through a worker thread that posts a delayed task to the activity's handler. Every other
 * outcome dismisses the loading dialog, and a non-200 code or a JSON failure also shows a message.
 */
package com.melravik.app;

import com.melravik.app.config.AppConfig;
import com.melravik.app.model.VOBase;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zhaisoft.lib.utils.Logger;

import org.apache.http.Header;
import org.json.JSONObject;

class ShareResponseHandler extends JsonHttpResponseHandler {

    final Activity_super_share shareActivity;

    ShareResponseHandler(Activity_super_share shareActivity) {
        this.shareActivity = shareActivity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        Logger.info("Activity_super_share", "response=" + response.toString());
        VOBase recharge = new Gson().fromJson(response.toString(),
                VOBase.class);
        // On result code 200 the loading dialog is not dismissed here; the delayed task opens the
        // success screen and finishes this activity.
        if (recharge.resultCode.equals("200")) {
            Logger.info("share", "count = 1");

            AppConfig.canShare = true;

            try {
                // If starting the thread throws, the flag is reset and the dialog closed, so the
                // user is not left waiting on the loading dialog.
                new Thread(new ShareDelayTask(this)).start();
            } catch (Exception e) {
                AppConfig.canShare = true;
                shareActivity.dismissLoadingDialog();
                e.printStackTrace();
            }

        } else {
            // A non-200 code resets the flag, closes the dialog and shows the server's
            // resultMessage as it is.
            AppConfig.canShare = true;
            shareActivity.dismissLoadingDialog();
            shareActivity.showMessage( recharge.resultMessage ) ;
        }

        super.onSuccess(statusCode, headers, response);
    } // end - public void onSuccess( int statusCode, Header[] headers,
    // JSONObject response )

    @Override
    public void onSuccess(int statusCode, Header[] headers,
                          String responseString) {
        AppConfig.canShare = true;
        shareActivity.dismissLoadingDialog();
        super.onSuccess(statusCode, headers, responseString);
    } // end onSuccess( int statusCode, Header[] headers, String responseString
    // )

    @Override
    public void onFailure(int statusCode, Header[] headers,
                          String responseString, Throwable throwable) {
        AppConfig.canShare = true;
        shareActivity.dismissLoadingDialog();
        super.onFailure(statusCode, headers, responseString, throwable);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
                          Throwable throwable, JSONObject errorResponse) {
        AppConfig.canShare = true;
        shareActivity.dismissLoadingDialog();
        shareActivity.showMessage(  "请检查网络设置") ;
        super.onFailure(statusCode, headers, throwable, errorResponse);
    }


}
