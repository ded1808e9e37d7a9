/*
 * On either pull direction, reloads notifications from NotifysDB into activity.notifies and tells
 * the adapter the data changed. Pull-down ends the refresh after a delay through
 * RefreshDelayThread and handler33, while pull-up ends it at once.
 */
package com.melravik.app;

import android.widget.ListView;

import com.melravik.app.model.NotifysDB;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;

class NotifyRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

	final NotifyslActivity activity;

	NotifyRefreshListener(NotifyslActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

		activity.notifies = (ArrayList) new NotifysDB(activity).query();
		activity.adapter.notifyDataSetChanged();

		// onRefreshComplete() is reached later, through handler33, after the delay thread sleeps.
		new RefreshDelayThread(this).start();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.notifies = (ArrayList) new NotifysDB(activity).query();
		activity.adapter.notifyDataSetChanged();
		activity.listView.onRefreshComplete();
	}

}
