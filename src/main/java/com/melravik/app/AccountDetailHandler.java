/*
 * Applies one page of parsed account records to the activity on the handler's thread. A reload
 * (what 0) replaces the records and resets currentPage, and a next page (what 1) appends. On any
 * what, including unknown ones, the refresh spinner stops and the adapter redraws.
 */
package com.melravik.app;

import android.os.Handler;
import android.os.Message;

import com.melravik.app.model.VOAccountDetail;

import java.util.List;

/**
 * Takes a page of records from AccountRecordsResponseHandler: what 0 replaces the list, what 1
 * appends to it.
 */
class AccountDetailHandler extends Handler {

	private final Activity_AccountDetail activity;

	AccountDetailHandler(Activity_AccountDetail activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		List<VOAccountDetail> list = (List<VOAccountDetail>) msg.obj;
		switch (msg.what) {
		case 0:
			// Set back to 1 because after a reload the list holds only the first page again.
			activity.currentPage = 1;
			activity.records.clear();
			activity.records.addAll(list);
			break;
		case 1:
			activity.records.addAll(list);
			break;
		default:
			break;
		}
		// This runs even for an unknown what, so the spinner never stays spinning after a message
		// arrives.
		activity.refreshList.onRefreshComplete();
		activity.adapter.notifyDataSetChanged();
	}
}
