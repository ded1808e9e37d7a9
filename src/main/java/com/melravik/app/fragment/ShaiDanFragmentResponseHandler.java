/*
 * Handles the JSON reply to one record load for the list fragment; what is fixed at construction
 * and copied onto every message sent. A "200" resultCode sets totalPage, parses data into records
 * and posts them from a worker thread to the fragment's responseHandler. Any other code, a missing
 * data key, a text body or a failure shows a toast, the empty state or a network error instead.
 * Each success and failure callback clears loading and stops the pull refresh.
 */
package com.melravik.app.fragment;

import com.melravik.app.fragment.Activity_ShaiDan_List_FragmentActivity.IndexFragment;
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

class ShaiDanFragmentResponseHandler extends JsonHttpResponseHandler {
        final int what;
        final IndexFragment fragment;

        ShaiDanFragmentResponseHandler(IndexFragment fragment, int what) {
            this. fragment=fragment;
            this.what=what;
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
            Logger.info("Activity_ShaiDan_List_FragmentActivity", "response="+response.toString());
            // The refresh indicator is stopped before parsing, so it ends even when the reply
            // turns out to be an error.
            fragment.pullLayout.stopRefresh();
            VOBase base;
            base=new Gson().fromJson(response.toString(), VOBase.class);
            // Parsed only after resultCode is checked, so only a 200 reply needs a
            // numeric totalPage for Integer.parseInt.
            if (base. resultCode.equals("200")) {
                fragment.totalPage=Integer.parseInt(base. totalPage);
                try {
                    List<VOShaiDanRecord> list;
                    Gson gson=new Gson();
                    // response.get throws JSONException when there is no data key; the catch then
                    // sends an empty list.
                    String s=response.get("data").toString();
                    Type type=new ShaiDanFragmentRecordListTypeToken(this).getType();
                    list=gson.fromJson(s, type);
                    // A null or empty result shows the empty state but still posts the list, so
                    // the receiving handler still gets a message for this what.
                    if (list == null || list.size() == 0) {
                        fragment.showEmpty();
                    }
                    new Thread(new ShaiDanFragmentPostRunnable(this, list)).start();
                } catch (JSONException e) {
                    e.printStackTrace();
                    // The error path also sends an empty list under the same what, so the receiver
                    // hears from this request.
                    new Thread(new ShaiDanFragmentEmptyRunnable(this)).start();
                    fragment.showEmpty();
                }
            } else {
                fragment.showToast(base.resultMessage);
                new Thread(new ShaiDanFragmentEmptyRunnable(this)).start();
                fragment.showEmpty();
            }
            // Cleared after every branch of the JSON success, so load-more and pull-down accept
            // the next request.
            fragment.loading=false;
            super.onSuccess(statusCode, headers, response);
        }

        /**
         * A success whose body arrives as plain text, not a JSON object, is treated as no data.
         */
        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            fragment.loading=false;
            fragment.pullLayout.stopRefresh();
            fragment.showEmpty();
            super.onSuccess(statusCode, headers, responseString);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers,
                              String responseString, Throwable throwable) {
            fragment.loading=false;
            fragment.pullLayout.stopRefresh();
            fragment.showNetworkError();
            super.onFailure(statusCode, headers, responseString, throwable);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                              JSONObject errorResponse) {
            fragment.loading=false;
            fragment.showNetworkError();
            fragment.pullLayout.stopRefresh();
            super.onFailure(statusCode, headers, throwable, errorResponse);
        }

        @Override
        public void onProgress(int bytesWritten, int totalSize) {
            Logger.debug("Activity_ShaiDan_List_FragmentActivity", bytesWritten+"/"+totalSize);
            super.onProgress(bytesWritten, totalSize);
        }
    }
