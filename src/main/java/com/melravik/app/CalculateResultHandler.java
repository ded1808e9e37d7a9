/*
 * Handles the response that carries calculation results for Activity_Calculate_Result. A "200"
 * reply has its data array parsed into VOCallResult items, and each is numbered from 1 in list
 * order. Those items replace the contents of activity.allResults before resultAdapter is asked to
 * redraw. An empty or null list leaves the earlier rows in place and shows a toast, and other
 * result codes toast resultMessage.
 */
package com.melravik.app;

import com.melravik.app.model.VOBase;
import com.melravik.app.model.VOCallResult;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zhaisoft.lib.utils.Logger;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads calculation results into activity.allResults and refreshes the adapter.
 */
class CalculateResultHandler extends JsonHttpResponseHandler {
    final Activity_Calculate_Result activity;

    CalculateResultHandler(Activity_Calculate_Result activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
                          JSONObject response) {
        Logger.i("lxc_getCalculateResult", "response=" + response.toString());
        VOBase baseVo = new Gson().fromJson(response.toString(), VOBase.class);
        // resultCode is compared as a string; anything but "200" goes to the toast branch.
        if (baseVo.resultCode.equals("200")) {
            try {
                JSONObject jsonObj = response;
                String data = jsonObj.get("data").toString();
                // CallResultListToken gives Gson the element type, so tempList holds VOCallResult
                // objects rather than generic maps.
                List<VOCallResult> tempList = new Gson().fromJson(data,
                        new CallResultListToken(this).getType());
                // Gson returns null when data is JSON null. Both null and an empty array leave
                // allResults untouched, so rows from an earlier load stay on screen.
                if (tempList != null && tempList.size() > 0) {
                    for (int i = 0; i < tempList.size(); i++) {
                        // number is a display string taken from list position. Three results get
                        // "1", "2" and "3", which replace any number the server sent.
                        tempList.get(i).number = "" + (i + 1);
                    }
                    // allResults is refilled in place rather than reassigned, so whoever holds
                    // this list object sees the new rows before notifyDataSetChanged asks the
                    // adapter to redraw.
                    activity.allResults.clear();
                    activity.allResults.addAll(tempList);
                    activity.resultAdapter.notifyDataSetChanged();
                } else {
                    activity.showToast("暂无数据");
                }

                activity.dismissLoadingDialog();
            } catch (JSONException e) {
                // A missing data field lands here, and the result list is left as it was.
                e.printStackTrace();
                activity.dismissLoadingDialog();
            }
        } else {
            activity.showToast(baseVo.resultMessage);
            activity.dismissLoadingDialog();
        }
        super.onSuccess(statusCode, headers, response);
        activity.dismissLoadingDialog();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
                          String responseString) {
        activity.dismissLoadingDialog();
        super.onSuccess(statusCode, headers, responseString);
    }

    /**
     * The string and JSON object failure overloads both close the dialog.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers,
                          Throwable throwable, JSONObject errorResponse) {
        super.onFailure(statusCode, headers, throwable, errorResponse);
        activity.dismissLoadingDialog();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
                          String responseString, Throwable throwable) {
        super.onFailure(statusCode, headers, responseString, throwable);
        activity.dismissLoadingDialog();
    }

    @Override
    public void onProgress(int written, int totalSize) {
        // Progress is logged under the activity's TAG constant, while the success log above uses
        // its own tag string.
        Logger.d(Activity_Calculate_Result.TAG, written + "/" + totalSize);
        super.onProgress(written, totalSize);
    }
}
