/*
 * Handles the reply to one record-page request on the drawn-product page. On "200" it stores the
 * page count, parses the data array into records and passes them to handler24 from a new thread,
 * tagged with the statusCode given at construction. Any other result sends an empty list and shows
 * the empty state. Every callback that has a body here clears the activity's loading flag, so a
 * later pull or load-more can start a new request.
 */
package com.melravik.app;

import com.melravik.app.model.VOBase;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zhaisoft.lib.utils.Logger;

import java.lang.reflect.Type;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class ProductJieXiaoRecordsHandler extends JsonHttpResponseHandler {
    final Activity_ProductJieXiao activity;
    /**
     * Not the HTTP status: this is the message what code put on each list this handler sends.
     */
    final int statusCode;


    ProductJieXiaoRecordsHandler(Activity_ProductJieXiao activity, int statusCode) {
        this.activity = activity;
        this.statusCode = statusCode;
    }

    public void onSuccess(int code, Header[] headers, JSONObject response) {
        Logger.info("Activity_ProductJieXiao", "response=" + response.toString());
        VOBase base = (VOBase) (new Gson()).fromJson(response.toString(), VOBase.class);
        if (base.resultCode.equals("200")) {
            // totalPage must hold an integer string for parseInt; it is read before the data, so
            // the count is set even if the data key is missing.
            this.activity.pageCount = Integer.parseInt(base.totalPage);
            try {
                String data = response.get("data").toString();
                // The token subclass keeps the element type, so Gson builds VODuobaoRecord objects
                // and not plain maps.
                Type listType = (new DuobaoRecordListToken(this)).getType();
                List records = (List) (new Gson()).fromJson(data, listType);
                (new Thread(new ProductJieXiaoListSender(this, records))).start();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // A rejected request still sends an empty list with the same code, so the receiver can
            // clear or finish its list.
            this.activity.showToast("错误" + base.resultMessage);
            (new Thread(new ProductJieXiaoEmptySender(this))).start();
            this.activity.showEmpty();
        }

        this.activity.loading = false;
        super.onSuccess(code, headers, response);
    }

    public void onSuccess(int code, Header[] headers, String responseString) {
        this.activity.loading = false;
        super.onSuccess(code, headers, responseString);
    }

    /**
     * A text-body failure shows the network error but, unlike the JSON failure below, leaves the
     * refresh indicator running.
     */
    public void onFailure(int code, Header[] headers, String responseString, Throwable throwable) {
        this.activity.loading = false;
        this.activity.showNetworkError();
        super.onFailure(code, headers, responseString, throwable);
    }

    public void onFailure(int code, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        this.activity.loading = false;
        this.activity.refreshList.onRefreshComplete();
        this.activity.showNetworkError();
        super.onFailure(code, headers, throwable, errorResponse);
    }

    public void onProgress(int bytesWritten, int totalSize) {
        Logger.debug("Activity_ProductJieXiao", bytesWritten + "/" + totalSize);
        super.onProgress(bytesWritten, totalSize);
    }
}
