/*
 * Wraps manager.downloadAds() in a Runnable, so any thread or handler that runs it starts the
 * download.
 */
package com.melravik.app;

class DownloadStartRunnable implements Runnable {

 final ServiceDownloadManager manager;

 DownloadStartRunnable(ServiceDownloadManager manager) {
  this.manager = manager;
 }

 @Override
 public void run() {

  manager.downloadAds();
 }
}
