/*
 * Handles the JSON reply for one page of the home page's products. It sends the whole decoded
 * list, tagged with messageType, to handler22 through ProductListMessenger. Unlike
 * ActiveProductResponseHandler, it applies no filter. Each callback except onProgress clears
 * isLoading.
 */
package com.melravik.app;

import com.melravik.app.model.VOBase;
import com.melravik.app.model.VOProduct;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zhaisoft.lib.utils.Logger;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class ProductPageResponseHandler extends JsonHttpResponseHandler {
    ProductPageResponseHandler(Activity_PersonalHomePage activity,int messageType){
        this.page = activity;
        this.messageType = messageType;
    }

    final Activity_PersonalHomePage page;
    final int messageType;
    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        Logger.info("Activity_PersonalHomePage", "response=" + response.toString());
        VOBase base = new Gson().fromJson(response.toString(), VOBase.class);
        // Any code other than "200" skips decoding but still reaches the cleanup below.
        if (base.resultCode.equals("200")) {
            try {
                // totalPage must parse as an int. maxPage is updated first, so it changes even if
                // reading data then throws JSONException.
                page.maxPage = Integer.parseInt(base.totalPage);
                String data = response.get("data").toString();

                // The TypeToken subclass carries the generic element type that a raw List class
                // would lose.
                List<VOProduct> list = new Gson().fromJson(data, new ProductListType(this).getType());
                // The worker thread only posts the list, and handler22 applies it later on its own
                // thread.
                new Thread(new ProductListMessenger(this, list)).start();
                page.dismissLoadingDialog();
            } catch (JSONException e) {
                // A missing data key is only logged. The code after the try still clears isLoading
                // and closes the dialog.
                e.printStackTrace();
            }
        }
        // Reached on every JSON success path, including non-200 codes and caught exceptions.
        page.isLoading = false;
        page.dismissLoadingDialog();
        super.onSuccess(statusCode, headers, response);

    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        page.isLoading = false;
        page.dismissLoadingDialog();
        super.onSuccess(statusCode, headers, responseString);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        page.isLoading = false;
        page.dismissLoadingDialog();
        page.refreshListView.onRefreshComplete();
        super.onFailure(statusCode, headers, responseString, throwable);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        page.isLoading = false;
        // Both failure overloads end the pull-refresh; the string one also closes the dialog.
        page.refreshListView.onRefreshComplete();
        super.onFailure(statusCode, headers, throwable, errorResponse);
    }

    @Override
    public void onProgress(int bytesWritten, int totalSize) {
        Logger.debug("Activity_PersonalHomePage", bytesWritten + "/" + totalSize);
        super.onProgress(bytesWritten, totalSize);
    }
}
