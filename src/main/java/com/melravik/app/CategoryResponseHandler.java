/*
 * Handles the JSON reply to a category request for Activity_Category. On a 200 resultCode it
 * parses the data array into category.categories, puts a blank VOCate at index 0 and gives the
 * list to gridAdapter; any other code shows a toast. Both failure callbacks show a network error,
 * and failure and success callbacks end the grid view's pull-to-refresh.
 */
package com.melravik.app;

import com.melravik.app.model.VOBase;
import com.melravik.app.model.VOCate;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zhaisoft.lib.utils.Logger;

import java.lang.reflect.Type;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

//回调类
class CategoryResponseHandler extends JsonHttpResponseHandler {
 final Activity_Category category;

 CategoryResponseHandler(Activity_Category category) {
  this.category = category;
 }

 @Override
 public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
  category.showNetworkError();
  super.onFailure(arg0, arg1, arg2, arg3);
  category.gridView.onRefreshComplete();
 }

 @Override
 public void onFailure(int arg0, Header[] arg1, Throwable arg2, JSONObject arg3) {
  category.showNetworkError();
  super.onFailure(arg0, arg1, arg2, arg3);
  category.gridView.onRefreshComplete();
 }

 @Override
 public void onProgress(int arg0, int arg1) {
  super.onProgress(arg0, arg1);
 }

 @Override
 public void onSuccess(int arg0, Header[] arg1, String arg2) {
  super.onSuccess(arg0, arg1, arg2);
  // A plain-text body counts as no data, so the empty view is shown and the refresh ends.
  category.showEmpty();
  category.gridView.onRefreshComplete();

 }

 @Override
 public void onSuccess(int arg0, Header[] arg1, JSONObject arg2) {
  Logger.log("777", "response=" + arg2.toString());
  // 得到返回结果,判断是否成功
  Gson g = new Gson();
  // The whole reply is parsed once into VOBase only to read resultCode and resultMessage; the data
  // field is pulled out separately below.
  VOBase po2 = g.fromJson(arg2.toString(), VOBase.class);

  if (po2.resultCode.equals("200")) {
   try {
    String sdata = arg2.get("data").toString();
    g = new Gson();

    // The generic list type is handed to Gson so that each element of the data array becomes a
    // category object.
    Type beanListType = new CategoryListTypeToken(CategoryResponseHandler.this).getType();

    category.categories = g.fromJson(sdata, beanListType);
    // A VOCate with a null name goes in at position 0, so the grid gets one leading cell ahead of
    // the server's entries; for 5 categories from the server the adapter receives 6 items.
    VOCate all=new VOCate();
    all.name=null;
    category.categories.add(0, all);
    category.gridAdapter.setItems(category.categories);
   } catch (JSONException e) {
    e.printStackTrace();
   }
  } else {
   category.showToast("错误" + po2.resultMessage);
  }

  category.gridView.onRefreshComplete();
  // A parsed 200 reply always leaves at least the leading entry, so the empty view appears only
  // when parsing was skipped or failed and categories holds nothing.
  if (category.categories != null && category.categories.size() != 0) {
   // do nothing
  } else {
   category.showEmpty();

  }
  super.onSuccess(arg0, arg1, arg2);
 }

}
