package com.melravik.app;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

@SuppressLint("HandlerLeak")
class NotifyHandler extends Handler {

 final NotifyslActivity activity;

 NotifyHandler(NotifyslActivity activity) {
  this.activity = activity;
 }

 /**
  * Overriding dispatchMessage skips handleMessage and posted Runnables. Every message, whatever
  * its what, triggers onRefreshComplete().
  */
 @Override
 public void dispatchMessage(Message msg) {
  activity.listView.onRefreshComplete();
 }
}
