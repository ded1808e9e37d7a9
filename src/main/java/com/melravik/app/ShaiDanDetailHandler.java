/*
 * Takes a VOShaiDanRecord from msg.obj and opens Activity_ShaiDanDetail with it, stored in the
 * extras under VOShaiDanRecord's class name. Every message is handled this way whatever its what,
 * and an obj of another type fails the cast.
 */
package com.melravik.app;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.melravik.app.model.VOShaiDanRecord;

class ShaiDanDetailHandler extends Handler {

 final NewsDetail detail;

 ShaiDanDetailHandler(NewsDetail detail) {
  this.detail = detail;
 }

 @Override
 public void handleMessage(Message msg) {

  Intent intent = new Intent(detail, Activity_ShaiDanDetail.class);
  Bundle bundle = new Bundle();
  VOShaiDanRecord vo = (VOShaiDanRecord) msg.obj;
  bundle.putSerializable(VOShaiDanRecord.class.getName(), vo);
  intent.putExtras(bundle);
  detail.startActivity(intent);
 }

}
