/*
 * Handles the reply listing the timed sale's time slots. On resultCode "200" it parses the data
 * array into VoTimeItem objects on the activity and takes the server time from the first slot. It
 * then selects the first slot with status "1" and builds the grid. An empty list shows an
 * end-of-sale toast and finishes the screen. Any other code shows the server message. Each
 * callback here dismisses the loading dialog.
 */
package com.melravik.app;

import com.melravik.app.model.VOBase;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zhaisoft.lib.utils.Logger;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class SuperXianShiListResponseHandler extends JsonHttpResponseHandler
    {
    final  Activity_SuperXianShi activity;

        SuperXianShiListResponseHandler(Activity_SuperXianShi shi)
        {
            this.activity = shi;
        }

        public void onSuccess(int statusCode, Header[] headers, JSONObject response)
        {
            Logger.i(Activity_SuperXianShi.TAG, "response=" + response.toString());
            VOBase base = (VOBase)(new Gson()).fromJson(response.toString(), VOBase.class);
            if(base.resultCode.equals("200"))
            {
                this.activity.dismissLoadingDialog();

                try
                {
                    String data = response.get("data").toString();
                    // A JSON null in data becomes the string "null", which Gson parses to a null
                    // list; that takes the not-started toast branch below.
                    activity.timeItems = (List) new Gson().fromJson(
                            data, new VoTimeItemListType(this).getType());
                    Logger.i("qwer", "timelist:" + activity.timeItems);
                    if (data != null && !data.equals("") && activity.timeItems != null)
                    {
                        // 设置服务器时间和数据列表
                        if (activity.timeItems.size() > 0)
                        {
                            activity.selectedItem = activity.timeItems
                                    .get(0);
                            // server_time must be a decimal string. It is always read from slot 0,
                            // whichever slot is selected later.
                            activity.serverTime = Long.parseLong(activity.selectedItem.server_time);
                        }
                        Logger.i(Activity_SuperXianShi.TAG, "timelist=" + activity.timeItems.toString());

                        // Only an empty list reaches this, since a null list took the else branch.
                        // finish() does not return early, so the loop and setupGrid below still
                        // run on the empty list.
                        if(this.activity.timeItems == null || this.activity.timeItems.size() < 1)
                        {
                            this.activity.showToast("活动已结束！");
                            this.activity.finish();
                        }

                        // 显示第一个可用的
                        for (int i = 0; i < activity.timeItems.size(); i++)
                        {
                            // Statuses "0", "1", "1" select index 1. If no slot has status "1",
                            // selectedIndex keeps the value the activity already holds.
                            if ("1".equals(activity.timeItems.get(i).status))
                            {
                                activity.selectedIndex = i;
                                break;
                            }
                        }

                        // 表格显示
                        activity.setupGrid();

                    }
                    else
                    {
                        activity.showToast("活动未开启，请等待...");
                    }
                } catch (JSONException e) {
                    // A missing "data" key ends up here: no toast is shown and the grid is not
                    // built.
                    this.activity.dismissLoadingDialog();
                    e.printStackTrace();
                }
            }
            else
            {
                this.activity.dismissLoadingDialog();
                this.activity.showToast(base.resultMessage);
            }

            // This call runs after every branch above, including the non-200 one, so the dialog is
            // closed whichever branch ran.
            this.activity.dismissLoadingDialog();
            super.onSuccess(statusCode, headers, response);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString)
        {
            this.activity.dismissLoadingDialog();
            super.onSuccess(statusCode, headers, responseString);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable)
        {
            this.activity.dismissLoadingDialog();
            super.onFailure(statusCode, headers, responseString, throwable);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
        {
            this.activity.dismissLoadingDialog();
            // Only this failure variant tells the user to check the network; the string-body
            // failure above only closes the dialog.
            this.activity.showToast("请检查网络设置");
            super.onFailure(statusCode, headers, throwable, errorResponse);
        }

        @Override
        public void onProgress(int bytesWritten, int totalSize)
        {
            Logger.d(Activity_SuperXianShi.TAG, bytesWritten + "/" + totalSize);
            // Closing on progress hides the dialog as soon as any bytes arrive, before the reply
            // is parsed.
            this.activity.dismissLoadingDialog();
            super.onProgress(bytesWritten, totalSize);
        }
    }
