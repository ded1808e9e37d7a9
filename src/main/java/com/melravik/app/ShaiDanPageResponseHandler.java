/*
 * Handles the JSON reply for one page of VOShaiDanRecord items on the home page. It decodes data
 * and hands it, tagged with messageType, to handler22 through ShaiDanRecordMessenger. Each
 * callback except onProgress clears isLoading and closes the loading dialog. Both failure
 * overloads also end the pull-to-refresh.
 */
package com.melravik.app;

import com.melravik.app.model.VOBase;
import com.melravik.app.model.VOShaiDanRecord;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zhaisoft.lib.utils.Logger;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class ShaiDanPageResponseHandler extends JsonHttpResponseHandler {
    ShaiDanPageResponseHandler(Activity_PersonalHomePage activity,int messageType){
        this.page = activity;
        this.messageType = messageType;
    }

    final Activity_PersonalHomePage page;
    final int messageType;

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        Logger.info("Activity_PersonalHomePage", "response=" + response.toString());
        VOBase base = new Gson().fromJson(response.toString(), VOBase.class);
        // Only "200" is decoded. Any other code just closes the dialog before the shared cleanup.
        if (base.resultCode.equals("200")) {
            // totalPage must parse as an int, and maxPage is set before data is read.
            page.maxPage = Integer.parseInt(base.totalPage);
            try {
                String data = response.get("data").toString();

                // The TypeToken subclass keeps the List<VOShaiDanRecord> element type that Gson
                // needs to build typed records.
                List<VOShaiDanRecord> list = new Gson().fromJson(data, new ShaiDanRecordListType(this).getType());
                // The worker thread only posts the list, and handler22 applies it later on its own
                // thread.
                new Thread(new ShaiDanRecordMessenger(this, list)).start();
                page.dismissLoadingDialog();
            } catch (JSONException e) {
                // A missing data key is logged, and nothing is sent to handler22 for this page.
                e.printStackTrace();
                page.dismissLoadingDialog();
            }
        } else {
            page.dismissLoadingDialog();
        }
        // Runs for every JSON success, whatever the code, so the next page can be requested.
        page.isLoading = false;
        page.dismissLoadingDialog();
        super.onSuccess(statusCode, headers, response);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        page.dismissLoadingDialog();
        page.isLoading = false;
        super.onSuccess(statusCode, headers, responseString);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        page.isLoading = false;
        // Ends the pull-to-refresh before the dialog closes, so neither indicator outlives a
        // failed request.
        page.refreshListView.onRefreshComplete();
        page.dismissLoadingDialog();
        super.onFailure(statusCode, headers, responseString, throwable);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        page.isLoading = false;
        // A JSON error body ends the pull-refresh, as does the string failure overload.
        page.refreshListView.onRefreshComplete();
        super.onFailure(statusCode, headers, throwable, errorResponse);
        page.dismissLoadingDialog();
    }

    @Override
    public void onProgress(int bytesWritten, int totalSize) {
        Logger.debug("Activity_PersonalHomePage", bytesWritten + "/" + totalSize);
        super.onProgress(bytesWritten, totalSize);
    }
}
