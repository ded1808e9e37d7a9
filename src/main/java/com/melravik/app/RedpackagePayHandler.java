package com.melravik.app;

import android.os.Handler;
import android.os.Message;

import com.melravik.app.model.VOHongBaoResponse;

import java.util.List;

/**
 * what 0 replaces the red packets to pick from with the page in msg.obj, what 1 appends it. The empty view then
 * tells that there are none instead of "loading".
 */
class RedpackagePayHandler extends Handler {

	private final Activity_MyRedpackage_Pay activity;

	RedpackagePayHandler(Activity_MyRedpackage_Pay activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		List<VOHongBaoResponse> list = (List<VOHongBaoResponse>) msg.obj;
		if (msg.what == 0) {
			activity.redpackages.clear();
		}
		activity.redpackages.addAll(list);
		activity.emptyText.setText("暂无可用红包");
		activity.pullRefreshList.onRefreshComplete();
		activity.adapter.notifyDataSetChanged();
	}
}
