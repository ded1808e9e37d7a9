/*
 * Turns the JSON reply to one category page request into a product list for the category screen. A
 * reply whose resultCode is "200" sets the screen's totalPages, parses the "data" array into
 * VOProduct objects and starts a thread that posts the list to the screen's handler4, with this
 * handler's page as the message's what. Any other code shows the server's resultMessage and posts
 * an empty list the same way. The success and failure callbacks clear the screen's loading flag
 * and end the grid's refresh.
 */
package com.melravik.app;

import android.util.Log;

import com.melravik.app.model.VOBase;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zhaisoft.lib.utils.Logger;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class CategoryDetailJsonHandler extends JsonHttpResponseHandler {
	final  int page;
	final Activity_CategoryDetail detail;
    CategoryDetailJsonHandler(Activity_CategoryDetail obj, int i) {
        detail = obj;
       	page = i;
    }

    @Override
    public void onSuccess(int i, Header aheader[], JSONObject jsonobject) {
        Logger.info("Activity_TenYuan", (new StringBuilder()).append("response=").append(jsonobject.toString()).toString());
        VOBase vOBase = (VOBase)(new Gson()).fromJson(jsonobject.toString(), VOBase.class);
        if (vOBase.resultCode.equals("200")) {
        	Log.e("777", "成功"+jsonobject.toString());
            try {
            	detail.refreshGrid.onRefreshComplete();
                // totalPages is set before the data is parsed, so it changes even when the list
                // comes back empty.
                detail.totalPages = Integer.parseInt(vOBase.totalPage);
                String s = jsonobject.get("data").toString();
                // The TypeToken subclass keeps the List<VOProduct> element type, so Gson builds
                // VOProduct objects rather than maps.
                List list = (List)(new Gson()).fromJson(s, (new ProductListTypeToken(this)).getType());
                // An empty or null list shows the empty view but is still posted by the thread
                // below.
                if(list == null || list.size() == 0)detail.showEmpty();
                (new Thread(new ProductListPostRunnable(this,list))).start();
            }catch(JSONException jsonexception) {
            	// Reached when the reply has no "data" key: the refresh ends and the empty view
            	// shows, but nothing is posted to handler4.
            	Log.e("777", "失败"+jsonobject.toString());
                jsonexception.printStackTrace();
                detail.refreshGrid.onRefreshComplete();
                detail.showEmpty();
            }
        } else {
        	detail.showToast((new StringBuilder()).append("错误").append(vOBase.resultMessage).toString());
            (new Thread(new EmptyListPostRunnable(this))).start();
            detail.showEmpty();
        } 
        detail.loading = false;
        detail.refreshGrid.onRefreshComplete();
        super.onSuccess(i, aheader, jsonobject);
    }

    @Override
    public void onSuccess(int i, Header aheader[], String s) {
        // A reply that is not JSON counts as no data, so the refresh ends and the empty view
        // shows.
        detail.refreshGrid.onRefreshComplete();
        detail.loading = false;
        super.onSuccess(i, aheader, s);
        detail.showEmpty();
    }

    @Override
    public void onFailure(int i, Header aheader[], String s, Throwable throwable) {
        detail.refreshGrid.onRefreshComplete();
        detail.loading = false;
        detail.showNetworkError();
        super.onFailure(i, aheader, s, throwable);
    }

    @Override
    public void onFailure(int i, Header aheader[], Throwable throwable, JSONObject jsonobject) {
        detail.loading = false;
        detail.showNetworkError();
        detail.refreshGrid.onRefreshComplete();
        super.onFailure(i, aheader, throwable, jsonobject);
    }

    @Override
    public void onProgress(int i, int j) {
        Logger.debug("Activity_TenYuan", (new StringBuilder()).append(i).append("/").append(j).toString());
        super.onProgress(i, j);
    }
}
