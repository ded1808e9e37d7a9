/*
 * Handles the reply on whether the timed sale is running, and sets the screen to match. On "200"
 * it shows the sale content and enables the go and share buttons in colour. On "201" (not started)
 * or "202" (ended) it shows the before-sale layout with a tip, and disables both buttons in grey.
 * Each of these three codes then calls requestBaseInfo. Any other code leaves the views as they
 * were.
 */
package com.melravik.app;

import android.graphics.Color;
import android.view.View;

import com.melravik.app.model.VOBase;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zhaisoft.lib.utils.Logger;

import org.apache.http.Header;
import org.json.JSONObject;

class SuperXianShiStatusResponseHandler extends JsonHttpResponseHandler
{
        final Activity_SuperXianShi activity;

        SuperXianShiStatusResponseHandler(Activity_SuperXianShi shi)
        {
            this.activity = shi;
        }

        public void onSuccess(int statusCode, Header[] headers, JSONObject response)
        {
            Logger.i(Activity_SuperXianShi.TAG, "response=" + response.toString());
            VOBase base = (VOBase)(new Gson()).fromJson(response.toString(), VOBase.class);
            // Codes are compared as strings. A null resultCode throws NullPointerException here,
            // before the dialog is dismissed.
            if(base.resultCode.equals("200"))
            {
                this.activity.afterActivityScroll.setVisibility(View.VISIBLE);
                this.activity.beforeActivityLayout.setVisibility(View.GONE);
                this.activity.goButton.setEnabled(true);
                // The background colour is set directly, so each branch changes the enabled state
                // and the colour together to keep them in step.
                this.activity.goButton.setBackgroundColor(Color.parseColor("#ff7304"));
                this.activity.shareButton.setEnabled(true);
                this.activity.shareButton.setBackgroundColor(Color.parseColor("#ff0000"));
                // Base info is requested in all three recognised states, so it loads whether or
                // not the sale is running.
                this.activity.requestBaseInfo();
            }
            else if(base.resultCode.equals("201"))
            {
                this.activity.afterActivityScroll.setVisibility(View.GONE);
                this.activity.beforeActivityLayout.setVisibility(View.VISIBLE);
                this.activity.tipText.setText("活动尚未开始，请耐心等待");
                this.activity.goButton.setEnabled(false);
                this.activity.goButton.setBackgroundColor(Color.parseColor("#666666"));
                this.activity.shareButton.setEnabled(false);
                this.activity.shareButton.setBackgroundColor(Color.parseColor("#666666"));
                this.activity.requestBaseInfo();
            }
            else if(base.resultCode.equals("202"))
            {
                this.activity.afterActivityScroll.setVisibility(View.GONE);
                this.activity.beforeActivityLayout.setVisibility(View.VISIBLE);
                this.activity.tipText.setText("活动已经结束，请等待明天");
                this.activity.goButton.setEnabled(false);
                this.activity.goButton.setBackgroundColor(Color.parseColor("#666666"));
                this.activity.shareButton.setEnabled(false);
                this.activity.shareButton.setBackgroundColor(Color.parseColor("#666666"));
                this.activity.requestBaseInfo();
            }

            // Runs after every resultCode, including unrecognised ones.
            this.activity.dismissLoadingDialog();
            super.onSuccess(statusCode, headers, response);
        }

        public void onSuccess(int statusCode, Header[] headers, String responseString)
        {
            this.activity.dismissLoadingDialog();
            super.onSuccess(statusCode, headers, responseString);
        }

        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable)
        {
            this.activity.dismissLoadingDialog();
            super.onFailure(statusCode, headers, responseString, throwable);
        }

        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
        {
            this.activity.dismissLoadingDialog();
            // Only the failure with a JSON error body shows the network toast; the string-body
            // failure only closes the dialog.
            this.activity.showToast("请检查网络设置");
            super.onFailure(statusCode, headers, throwable, errorResponse);
        }

        public void onProgress(int bytesWritten, int totalSize)
        {
            // Unlike the list handler, progress does not close the dialog here.
            super.onProgress(bytesWritten, totalSize);
        }

    }
