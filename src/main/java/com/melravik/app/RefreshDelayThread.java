/*
 * Sleeps 300 ms off the calling thread, then sends an empty message to activity.handler33, so the
 * pull-down refresh ends after that delay.
 */
package com.melravik.app;

class RefreshDelayThread extends Thread {

 final NotifyRefreshListener listener;

 RefreshDelayThread(NotifyRefreshListener listener) {
  this.listener = listener;
 }

 @Override
 public void run() {
  try {
   Thread.sleep(300);
   listener.activity.handler33.sendEmptyMessage(0);
  } catch (InterruptedException e) {
   e.printStackTrace();
  }
 }

}
