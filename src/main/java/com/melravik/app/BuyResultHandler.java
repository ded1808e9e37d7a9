/*
 * Handles the server's reply to a purchase submitted from Activity_Pay. On resultCode "200" it
 * clears the activity's hongbao, starts polling and finishes the activity. It then opens
 * Activity_BuyOK with the parsed VoCommit plus the envelope's shop and renci totals, and
 * broadcasts a product-paid action. Other codes show the server message as plain text. The loading
 * dialog is dismissed by the string success callback, both failure callbacks and, when the
 * activity is present, the JSON success callback.
 */
package com.melravik.app;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;

import com.melravik.app.model.VOBase;
import com.melravik.app.model.VoCommit;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zhaisoft.lib.utils.Logger;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class BuyResultHandler extends JsonHttpResponseHandler {
    final Activity_Pay activity;

    BuyResultHandler(Activity_Pay activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        Logger.info("lxc_buyok", "response=" +
                response.toString());

        // With a null activity the reply is ignored entirely, including the superclass callback.
        if (activity != null) {
            VOBase base = new Gson().fromJson(response.toString(), VOBase.class);
            if (base.resultCode.equals("200")) {

                try {
                    activity.dismissLoadingDialog();
                    activity.hongbao = null;
                    activity.startPolling();
                    activity.finish();

                    // The result is discarded. The call only matters because it throws
                    // JSONException when "data" is missing, which routes to the catch after
                    // startPolling and finish have already run.
                    response.get("data").toString();
                    // VoCommit is parsed from the whole response, not from the "data" string.
                    VoCommit voCommit = new Gson().fromJson(response.toString(), VoCommit.class);
                    Intent intent = new Intent(activity, Activity_BuyOK.class);
                    Bundle bundle2 = new Bundle();
                    bundle2.putSerializable(VoCommit.class.getName(), voCommit);
                    intent.putExtras(bundle2);
                    // Both totals come from the envelope VOBase, not from VoCommit.
                    intent.putExtra("total_count", base.total_shop_num);
                    intent.putExtra("total_renci", base.total_renci);


                    activity.startActivity(intent);
                    activity.finish();

                    Intent broadCastIntent = new Intent("com.melravik.broadcast.prodcut_payOk");
                    activity.sendBroadcast(broadCastIntent);

                } catch (JSONException e) {
                    e.printStackTrace();
                    activity.dismissLoadingDialog();
                }
            } else {
                // resultMessage may hold HTML markup; Html.fromHtml renders it and toString keeps
                // only the plain text.
                activity.showMessage(Html.fromHtml(base.resultMessage).toString());
            }
            // Runs after both branches, so the dialog is dismissed again even when the catch
            // already did so.
            activity.dismissLoadingDialog();
            super.onSuccess(statusCode, headers, response);
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        super.onSuccess(statusCode, headers, responseString);
        activity.dismissLoadingDialog();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        super.onFailure(statusCode, headers, responseString, throwable);
        activity.dismissLoadingDialog();
        // getMessage() may return null, which string concatenation prints as "null".
        activity.showToast("错误" + throwable.getMessage());
    }

    /**
     * Unlike the string failure overload, this one shows a fixed check-network toast rather than
     * the exception message.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        activity.dismissLoadingDialog();
        activity.showToast("请检查网络设置...");
        throwable.printStackTrace();

        super.onFailure(statusCode, headers, throwable, errorResponse);
    }

    @Override
    public void onProgress(int bytesWritten, int totalSize) {
        Logger.debug("Activity_Pay", bytesWritten + "/" + totalSize);
        super.onProgress(bytesWritten, totalSize);
    }
}
