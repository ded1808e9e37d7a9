/*
 * Closes RedPackageActivity by calling finish() when the bound view is clicked.
 */
package com.melravik.app;

import android.view.View;

class RedPackageCloseListener implements View.OnClickListener {

 final RedPackageActivity activity;

 RedPackageCloseListener(RedPackageActivity activity) {
  this.activity = activity;
 }

 @Override
 public void onClick(View v) {
  activity.finish();
 }
}
