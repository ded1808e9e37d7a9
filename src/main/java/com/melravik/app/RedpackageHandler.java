package com.melravik.app;

import android.os.Handler;
import android.os.Message;

import com.melravik.app.model.VOHongBaoResponse;

import java.util.List;

/**
 * what 0 replaces the red packets with the page in msg.obj, what 1 appends it. The empty view then
 * tells that there are none instead of "loading".
 */
class RedpackageHandler extends Handler {

	private final Activity_MyRedpackage activity;

	RedpackageHandler(Activity_MyRedpackage activity) {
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
