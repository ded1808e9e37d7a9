/*
 * Sends the parsed VOShaiDanRecord to detail.replyHandler as a Message's obj, so the record is
 * handled on that handler's thread rather than on the thread running this Runnable.
 */
package com.melravik.app;

import android.os.Message;

import com.melravik.app.model.VOShaiDanRecord;

class ShaiDanRecordPoster implements Runnable {
 final ShaiDanRecordResponseHandler2 handler;
 final VOShaiDanRecord vo;

 ShaiDanRecordPoster(ShaiDanRecordResponseHandler2 handler, VOShaiDanRecord vo) {
  this.handler = handler;
  this.vo = vo;
 }

 @Override
 public void run() {
  Message msg = handler.detail.replyHandler.obtainMessage();
  msg.obj = vo;
  handler.detail.replyHandler.sendMessage(msg);
 }
}
