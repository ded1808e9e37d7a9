/*
 * Handles the JSON reply for one page of the share-order list. On resultCode "200" it stores the
 * total page count and parses the data array into VOShaiDanRecord objects. A worker thread then
 * posts that list to handler28 under this handler's requestCode. Any other code shows the server
 * message and the empty view, and posts an empty list the same way. The success and failure
 * callbacks clear the activity's loading flag; the failure callbacks also end the pull-to-refresh
 * and show the network-error view.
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

class ShaiDanListResponseHandler extends JsonHttpResponseHandler
{
		/**
		 * Sent as message.what with each posted list.
		 */
		final int requestCode;
		final Activity_ShaiDan_List_Single activity;

		ShaiDanListResponseHandler(Activity_ShaiDan_List_Single single, int code)
		{
			this.activity = single;
			this.requestCode = code;
		}

		public void onSuccess(int statusCode, Header[] headers, JSONObject response)
		{
			Logger.i("Activity_ShaiDan_List_Single", "response=" + response.toString());
			// The whole body is parsed as VOBase only to read resultCode, totalPage and
			// resultMessage. A missing resultCode makes the equals call throw
			// NullPointerException.
			VOBase base = (VOBase)(new Gson()).fromJson(response.toString(), VOBase.class);
			if(base.resultCode.equals("200"))
			{
				// totalPage must be a decimal integer string, or parseInt throws before the list
				// is handled.
				this.activity.totalPages = Integer.parseInt(base.totalPage);
				try
				{
					String data = response.get("data").toString();
					List list = (List)(new Gson()).fromJson(data,
																	 (new ShaiDanRecordListType2(this)).getType());
					// An empty or null page shows the empty view and is still posted, so the
					// activity receives it either way.
					if(list == null || list.size() == 0)
					{
						this.activity.showEmpty();
					}

					(new Thread(new PostListMessageTask(this, list))).start();
				}
				catch(JSONException e)
				{
					// A missing "data" key ends up here: nothing is posted, and only the loading
					// flag is reset below.
					e.printStackTrace();
				}
			}
			else
			{
				this.activity.showToast(base.resultMessage);
				this.activity.showEmpty();
				(new Thread(new PostEmptyListTask(this))).start();
			}

			this.activity.loading = false;
			super.onSuccess(statusCode, headers, response);
		}

		public void onSuccess(int statusCode, Header[] headers, String responseString)
		{
			this.activity.loading = false;
			super.onSuccess(statusCode, headers, responseString);
		}

		public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable)
		{
			this.activity.loading = false;
			// Only the failure callbacks end the pull-to-refresh here; the success paths leave it
			// to the activity.
			this.activity.pullRefreshList.onRefreshComplete();
			super.onFailure(statusCode, headers, responseString, throwable);
			this.activity.showNetworkError();
		}

		public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse)
		{
			this.activity.loading = false;
			this.activity.pullRefreshList.onRefreshComplete();
			super.onFailure(statusCode, headers, throwable, errorResponse);
			this.activity.showNetworkError();
		}

		public void onProgress(int bytesWritten, int totalSize)
		{
			Logger.d("Activity_ShaiDan_List_Single", bytesWritten + "/" + totalSize);
			super.onProgress(bytesWritten, totalSize);
		}

	}
