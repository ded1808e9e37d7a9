/*
 * Loads the participation list for Activity_super_huodong_canyu from a JSON reply. When resultCode
 * is "200", the data field is deserialized into a list of VOSuperDuoBao through
 * SuperDuoBaoListTypeToken and stored in the activity's records. An empty list shows emptyText;
 * otherwise a new SuperCanyuAdapter is built and attached to listView. Other codes and failures
 * are only logged.
 */
package com.melravik.app;

import android.view.View;

import com.melravik.app.adapter.SuperCanyuAdapter;
import com.melravik.app.model.VOBase;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zhaisoft.lib.utils.Logger;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class SuperDuoBaoListHandler extends JsonHttpResponseHandler{

    final Activity_super_huodong_canyu activity;

    SuperDuoBaoListHandler(Activity_super_huodong_canyu activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers,
                          JSONObject response) {
        Logger.info("Activity_super_huodong_canyu", "response=" + response.toString());

        VOBase obj = new Gson().fromJson(response.toString(),
                VOBase.class);
        if(obj.resultCode.equals("200")){
            try {
                // get("data") throws JSONException when the key is missing; that is caught below,
                // leaving records and the list as they were.
                String data = response.get("data").toString();
                activity.records =
                        new Gson().fromJson(data, new SuperDuoBaoListTypeToken(this).getType());
                // With zero records, only the empty text is shown; the adapter already set on
                // listView, if any, is left as it is.
                if(activity.records.size() <= 0){
                    activity.emptyText.setVisibility(View.VISIBLE);
                }else{
                    activity.emptyText.setVisibility(View.GONE);
                    // A new adapter is created on every non-empty load rather than updating the
                    // old one.
                    activity.adapter = new SuperCanyuAdapter(activity, activity.records);
                    activity.listView.setAdapter(activity.adapter);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        super.onSuccess(statusCode, headers, response);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        super.onSuccess(statusCode, headers, responseString);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        // Both failure overloads only print the stack trace, so a failed load shows no message to
        // the user.
        throwable.printStackTrace();
        super.onFailure(statusCode, headers, responseString, throwable);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        throwable.printStackTrace();
        super.onFailure(statusCode, headers, throwable, errorResponse);
    }
}
