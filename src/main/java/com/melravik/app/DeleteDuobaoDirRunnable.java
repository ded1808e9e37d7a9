/*
 * Deletes the duobao directory at the root of external storage with
 * ServiceDownloadManager.deleteRecursive and prints whether that worked; run() only uses the
 * static helper, not the stored manager.
 */
package com.melravik.app;

import android.os.Environment;

import java.io.File;

class DeleteDuobaoDirRunnable implements Runnable {

 final ServiceDownloadManager manager;

 DeleteDuobaoDirRunnable(ServiceDownloadManager manager) {
  this.manager = manager;
 }

 @Override
 public void run() {
  String pathToDeleteDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/duobao/";
  // Whether deletion worked is reported only through the returned boolean; nothing is thrown.
  boolean deleted = ServiceDownloadManager.deleteRecursive(new File(pathToDeleteDirectory));
  if (deleted) {
   System.out.println("Successfully deleted populated directory: " + pathToDeleteDirectory);
  } else {
   System.out.println("Failed to delete populated directory: " + pathToDeleteDirectory);
  }
 }
}
