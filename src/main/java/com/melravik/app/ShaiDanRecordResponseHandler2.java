/*
 * Handles the reply to a single ShaiDan record request for NewsDetail. On a 200 resultCode the
 * data object is parsed into one VOShaiDanRecord and passed to a new thread running
 * ShaiDanRecordPoster, which forwards it to detail.replyHandler; other codes show resultMessage in
 * a toast. Only the JSONObject failure overload shows a network-settings toast, and the other
 * callbacks just log or defer to the superclass.
 */
package com.melravik.app;

import com.melravik.app.model.VOBase;
import com.melravik.app.model.VOShaiDanRecord;
import com.google.gson.Gson;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.zhaisoft.lib.utils.Logger;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class ShaiDanRecordResponseHandler2 extends JsonHttpResponseHandler {

 final NewsDetail detail;

 ShaiDanRecordResponseHandler2(NewsDetail detail) {
  this.detail = detail;
 }

 @Override
 public void onFailure(int arg0, Header[] arg1, String arg2, Throwable arg3) {
  super.onFailure(arg0, arg1, arg2, arg3);
 }

 @Override
 public void onFailure(int arg0, Header[] arg1, Throwable arg2, JSONObject arg3) {
  detail.showToast( "请检查网络设置");

  super.onFailure(arg0, arg1, arg2, arg3);
 }

 @Override
 public void onProgress(int arg0, int arg1) {
  // Logs progress as arg0/arg1, for example 512/2048.
  Logger.debug("NewsDetail", arg0 + "/" + arg1);
  super.onProgress(arg0, arg1);
 }

 @Override
 public void onSuccess(int statusCode, Header[] headers, String responseString) {
  super.onSuccess(statusCode, headers, responseString);
 }

 @Override
 public void onSuccess(int arg0, Header[] arg1, JSONObject arg2) {
  Logger.log("NewsDetail", "response=" + arg2.toString());
  Gson g = new Gson();
  VOBase po2 = g.fromJson(arg2.toString(), VOBase.class);

  if (po2.resultCode.equals("200")) {
   try {
    String sdata = arg2.get("data").toString();
    g = new Gson();
    // data holds one JSON object here, so a class literal is enough and no TypeToken is needed.
    VOShaiDanRecord vo = g.fromJson(sdata, VOShaiDanRecord.class);

    // 后台线程
    new Thread(new ShaiDanRecordPoster(this, vo)).start();

   } catch (JSONException e) {
    e.printStackTrace();
   }
  } else {
   detail.showToast(po2.resultMessage);
  }

  super.onSuccess(arg0, arg1, arg2);
 }

}
