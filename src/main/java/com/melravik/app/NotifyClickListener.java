/*
 * Handles a tap on a notification row. For type 1 it starts the activity whose class name the
 * Notify model holds, within holder.activity's package, and adds notify_id when the target is
 * NotifyDetailActivity. Types 2 and 4, and any other type, do nothing.
 */
package com.melravik.app;

import android.content.Intent;
import android.view.View;

import com.melravik.app.model.Notify;

class NotifyClickListener implements View.OnClickListener {

 final NotifyslActivity.NotifyAdapter holder;
 final Notify model;

 NotifyClickListener(NotifyslActivity.NotifyAdapter holder, Notify model) {
  this.holder = holder;
  this.model = model;
 }

 @Override
 public void onClick(View arg0) {
  switch (model.getType()) {
  case 1: {
   Intent intent = new Intent();

   if (model.getActivity().equals("com.mobilelock.app.component.NotifyDetailActivity")) {
    intent.putExtra("notify_id", model.getId());
   }
   intent.setClassName(holder.activity, model.getActivity());
   holder.activity.startActivity(intent);
  }
   break;
  case 2:

   break;
  case 4:

   break;

  }
 }
}
