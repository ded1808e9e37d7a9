/*
 * Receives one page of the activity list for Activity_Huodong. On a "200" resultCode it stores
 * totalPage in the activity, parses the "data" array into a List<VOHuodong> and hands the list to
 * a JoinListPostTask on a new thread. Errors and other codes end the refresh and show a toast.
 * Every success and failure callback clears the activity's loading flag, which the refresh and
 * load-more listeners check before starting a request.
 */
package com.melravik.app;

import com.melravik.app.model.VOBase;
import com.melravik.app.model.VOHuodong;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zhaisoft.lib.utils.Logger;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class HuodongListResponseHandler extends JsonHttpResponseHandler {
    final Activity_Huodong activity;
    final int page;

    HuodongListResponseHandler(Activity_Huodong activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
                          JSONObject response) {
        Logger.info("", "response=" + response.toString());
        Gson gson = new Gson();
        VOBase base = gson.fromJson(response.toString(),
                VOBase.class);
        if (base.resultCode.equals("200")) {
            // totalPage is parsed only after the result code is checked. A null or non-numeric value
            // throws NumberFormatException.
            activity.totalPages = Integer.parseInt(base.totalPage);
            List<VOHuodong> list;
            try {
                //用于获取json中data的内容
                String dataStr = response.get("data").toString();

                // The type token keeps the List<VOHuodong> element type at runtime, which a plain
                // List.class would lose to erasure.
                list = new Gson().fromJson(dataStr, new HuodongTypeToken(this).getType());
                // The parsed list and this handler go to JoinListPostTask on a new thread. On this
                // success path the refresh state is not ended here.
                new Thread(new JoinListPostTask(this, list)).start();
            } catch (JSONException e) {
                e.printStackTrace();
                activity.listView.onRefreshComplete();
                activity.showToast("错误" + e.getMessage());
            }

        } else {
            activity.showToast("错误" + base.resultMessage);
            activity.listView.onRefreshComplete();
        }
        // Cleared on every path, including the error toasts, so a later pull or scroll can start a
        // new request.
        activity.loading = false;
        super.onSuccess(statusCode, headers, response);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
                          String responseString) {
        activity.loading = false;
        super.onSuccess(statusCode, headers, responseString);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
                          String responseString, Throwable throwable) {
        activity.loading = false;
        // Ends the refresh indicator so a failed load does not leave the list spinning.
        activity.listView.onRefreshComplete();
        super.onFailure(statusCode, headers, responseString,
                throwable);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
                          Throwable throwable, JSONObject errorResponse) {
        activity.loading = false;
        activity.listView.onRefreshComplete();
        super.onFailure(statusCode, headers, throwable,
                errorResponse);
    }

    @Override
    public void onProgress(int bytesWritten, int totalSize) {
        Logger.d("", bytesWritten + "/"
                + totalSize);
        super.onProgress(bytesWritten, totalSize);
    }

}
