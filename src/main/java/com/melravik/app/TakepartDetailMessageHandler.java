/*
 * Applies a posted VOMultiDetail list to Activity_Multiple_Takepart_Detail on the handler's
 * thread. A non-empty list first refreshes the two header labels. Then what 0 replaces details and
 * what 1 appends, and both end the pull-to-refresh. Every message hides the progress view and
 * notifies the adapter, even when the list is null.
 */
package com.melravik.app;

import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;

import com.melravik.app.model.VOMultiDetail;

import java.util.List;

class TakepartDetailMessageHandler extends Handler {

	private final Activity_Multiple_Takepart_Detail activity;

	TakepartDetailMessageHandler(Activity_Multiple_Takepart_Detail activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		List<VOMultiDetail> list = (List<VOMultiDetail>) msg.obj;

		// An empty or null list leaves the header labels showing their earlier text.
		if (list != null && list.size() > 0) {
			String zhouqi_tot = activity.goRecord.zong_renshu;
			String count = list.size() + "";
			VOMultiDetail vo = list.get(0);
			// The participation count comes from the first item's gonumber. The issue count comes
			// from activity.goRecord.
			activity.takePartNum.setText(Html
					.fromHtml("<font color='#a5a4a2'>本期参与人次:</font><font color='#ff0000'>  "
							+ vo.gonumber + "</font>" + "  <font color='#a5a4a2'>人次</font>"));
			activity.issueNum.setText(Html
					.fromHtml("<font color='#a5a4a2'>参与期数:  </font><font color='#ff0000'>"
							+ activity.goRecord.zong_qishu + "</font><font color='#a5a4a2'>  期</font>"));
		}

		switch (msg.what) {
		case 0:
			activity.pullRefreshListView.onRefreshComplete();
			activity.details.clear();
			// With what 0, a null list still clears details, which leaves the list empty.
			if (list != null)
				activity.details.addAll(list);
			break;
		case 1:
			activity.pullRefreshListView.onRefreshComplete();
			if (list != null)
				activity.details.addAll(list);
			break;
		default:
			break;
		}
		if (activity.progressView != null)
			activity.progressView.setVisibility(View.GONE);
		activity.adapter.notifyDataSetChanged();

	}
}
