/*
 * Receives the followed-products page response and routes it to the screen. Every callback stops
 * the list's refresh indicator and clears attention.loading. A result code of 200 parses the data
 * array into products, which reach the adapter only through a worker thread that posts them to
 * handler32 with the requested page number. Any other code shows the server message and posts an
 * empty list under the same page number.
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

class AttentionListResponseHandler extends JsonHttpResponseHandler {
    final MyAttention attention;
    final int requestPage;

    AttentionListResponseHandler(MyAttention attention, int requestPage) {
        this.attention = attention;
        this.requestPage = requestPage;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        Logger.info("MyAttention", "response=" + response.toString());
        attention.listView.stopRefresh();
        VOBase recharge = new Gson().fromJson(response.toString(),
                VOBase.class);

        attention.loading = false;
        // totalPage is overwritten only when the server sends a non-empty value, so an empty
        // string keeps the previous page count.
        if (!recharge.totalPage.equals("")) {
            attention.totalPage = Integer.parseInt(recharge.totalPage);
        }

        if (recharge.resultCode.equals("200")) {
            try {
                String dataString = response.get("data").toString();
                Gson gson = new Gson();
                // The type token supplies the generic List<VOProduct> type Gson needs to build
                // VOProduct elements rather than untyped values.
                List<VOProduct> list = gson.fromJson(dataString,
                        new ProductListTypeToken3(this).getType());

                // An empty page shows the empty state and posts nothing, so the list already on
                // screen is left as it is.
                if (list.size() < 1) {
                    attention.showEmpty();
                } else {
                    new Thread(new AttentionListAddTask(this, list)).start();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            attention.showMessage( "错误" + recharge.resultMessage) ;
            // Posting an empty list under requestPage 0 clears the shown products, while under
            // page 1 it appends nothing.
            new Thread(new EmptyAttentionListTask(this)).start();
        }
        super.onSuccess(statusCode, headers, response);
    } // end - public void onSuccess( int statusCode, Header[] headers,
    // JSONObject response )

    @Override
    public void onSuccess(int statusCode, Header[] headers,
                          String responseString) {
        attention.listView.stopRefresh();
        attention.loading = false;
        super.onSuccess(statusCode, headers, responseString);
    } // end onSuccess( int statusCode, Header[] headers, String responseString
    // )

    @Override
    public void onFailure(int statusCode, Header[] headers,
                          String responseString, Throwable throwable) {
        attention.loading = false;
        attention.listView.stopRefresh();
         throwable.printStackTrace();
        super.onFailure(statusCode, headers, responseString, throwable);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
                          Throwable throwable, JSONObject errorResponse) {
        attention.loading = false;
        attention.listView.stopRefresh();
         throwable.printStackTrace();
        super.onFailure(statusCode, headers, throwable, errorResponse);
    }
}
