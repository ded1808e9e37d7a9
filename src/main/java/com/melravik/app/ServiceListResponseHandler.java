/*
 * Handles the reply to the service list request and closes the activity's loading dialog whether
 * the reply succeeds, fails or arrives as plain text. When resultCode is "200", the "data" array
 * becomes the shared static Activity_ServiceList.serviceClasses list and a fresh adapter is
 * installed on the list view. For any other code, the "data" object is read as a VOUser2 and only
 * whether it carries a token is logged.
 */
package com.melravik.app;

import com.melravik.app.model.VOBase;
import com.melravik.app.model.VOUser2;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zhaisoft.lib.utils.Logger;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class ServiceListResponseHandler extends JsonHttpResponseHandler {

    final Activity_ServiceList activity;

    ServiceListResponseHandler(Activity_ServiceList activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        Logger.info(Activity_ServiceList.TAG, "response=" + response.toString());
        VOBase base = new Gson().fromJson(response.toString(), VOBase.class);
        // The non-200 branch changes no screen state; if "data" is missing, the dialog is closed
        // inside the catch as well as after it.
        if (!base.resultCode.equals("200")) {
            String data;
            try {
                data = response.get("data").toString();
                VOUser2 user = new Gson().fromJson(data, VOUser2.class);
                Logger.info(Activity_ServiceList.TAG, "token present=" + (user.token != null));
            } catch (JSONException e) {
                e.printStackTrace();
                activity.dismissLoadingDialog();
            }
        }else{
            String data ;
            try {
                data = response.get("data").toString();
                // ServiceListTypeToken supplies the List<VOMaintainClass> type, because Gson
                // cannot learn a generic element type from a raw List.
                Activity_ServiceList.serviceClasses = (List) new Gson().fromJson(data, new ServiceListTypeToken(this).getType());
                Logger.debug(Activity_ServiceList.TAG, "list.size=" + Activity_ServiceList.serviceClasses.size());
                // The adapter is created only after serviceClasses has been replaced, and a new
                // adapter is built on every successful reply instead of the old one being
                // refreshed.
                activity.adapter = activity.new ServiceListAdapter(activity);
                activity.listView.setAdapter(activity.adapter);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        activity.dismissLoadingDialog();
        super.onSuccess(statusCode, headers, response);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String response) {
        activity.dismissLoadingDialog();
        super.onSuccess(statusCode, headers, response);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        activity.dismissLoadingDialog();
        super.onFailure(statusCode, headers, responseString, throwable);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        activity.dismissLoadingDialog();
        super.onFailure(statusCode, headers, throwable, errorResponse);
    }

    @Override
    public void onProgress(int bytesWritten, int totalSize) {
        Logger.debug(Activity_ServiceList.TAG, bytesWritten + "/" + totalSize);
        super.onProgress(bytesWritten, totalSize);
    }

}
