/*
 * Processes the JSON reply to one record load for the list activity, tagging every message it
 * sends with the what given at construction. On resultCode "200" it stores totalPage, parses data
 * into records and passes them through a worker thread to the activity's responseHandler. Other
 * codes show the server message; parse errors, text bodies and failures show the empty or
 * network-error state. All success and failure callbacks clear loading and stop the pull refresh.
 */
package com.melravik.app.fragment;

import com.melravik.app.model.VOBase;
import com.melravik.app.model.VOShaiDanRecord;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zhaisoft.lib.utils.Logger;

import java.lang.reflect.Type;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class ShaiDanListResponseHandler extends JsonHttpResponseHandler {
        final int what;
        final Activity_ShaiDan_List activity;

        ShaiDanListResponseHandler(Activity_ShaiDan_List activity, int what) {
            this.activity=activity;
            this.what=what;
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            Logger.info("Activity_ShaiDan_List_FragmentActivity", "response="+response.toString());
            // Stopping first means the indicator ends whatever the reply holds.
            activity.pullLayout.stopRefresh();
            VOBase base;
            base=new Gson().fromJson(response.toString(), VOBase.class);
            if (base. resultCode.equals("200")) {
                activity.totalPage=Integer.parseInt(base. totalPage);
                try {
                    List<VOShaiDanRecord> list;
                    Gson gson=new Gson();
                    // A reply without a data key throws JSONException here, and the catch posts an
                    // empty list instead.
                    String s=response.get("data").toString();
                    Type type=new ShaiDanRecordListTypeToken(this).getType();
                    list=gson.fromJson(s, type);
                    // A null or empty list is still posted after the empty state is shown, so the
                    // receiver hears about this load either way.
                    if (list == null || list.size() == 0) {
                        activity.showEmpty();
                    }
                    new Thread(new ShaiDanListPostRunnable(this, list)).start();
                } catch (JSONException e) {
                    e.printStackTrace();
                    new Thread(new ShaiDanListEmptyRunnable(this)).start();
                    activity.showEmpty();
                }
            } else {
                activity.showToast(base.resultMessage);
                // Non-200 replies post an empty list too, keeping one message per request.
                new Thread(new ShaiDanListEmptyRunnable(this)).start();
                activity.showEmpty();
            }
            // Set after every branch of the JSON success, so the load-more and pull-down guards
            // accept the next request.
            activity.loading=false;
            super.onSuccess(statusCode, headers, response);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            activity.loading=false;
            activity.pullLayout.stopRefresh();
            activity.showEmpty();
            super.onSuccess(statusCode, headers, responseString);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers,
                              String responseString, Throwable throwable) {
            activity.loading=false;
            activity.pullLayout.stopRefresh();
            activity.showNetworkError();
            super.onFailure(statusCode, headers, responseString, throwable);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                              JSONObject errorResponse) {
            activity.loading=false;
            activity.showNetworkError();
            activity.pullLayout.stopRefresh();
            super.onFailure(statusCode, headers, throwable, errorResponse);
        }

        @Override
        public void onProgress(int bytesWritten, int totalSize) {
            Logger.debug("Activity_ShaiDan_List_FragmentActivity", bytesWritten+"/"+totalSize);
            super.onProgress(bytesWritten, totalSize);
        }
    }
