package com.melravik.app.adapter;

import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.melravik.app.model.VOShaiDanRecord;
import com.zhaisoft.lib.utils.Logger;

/**
 * 晒单 - 发送评论链接
 */
class CommentSendClickListener implements View.OnClickListener {
	private final ShaiDanAdapter adapter;
	private final VOShaiDanRecord record;

	CommentSendClickListener(ShaiDanAdapter shaiDanAdapter, VOShaiDanRecord voShaiDanRecord) {
		this.adapter = shaiDanAdapter;
		this.record = voShaiDanRecord;
	}

	@Override
	public void onClick(View v) {
		// Stores the record id and the text on the adapter's fields. The text comes from
		// the comment field in the clicked row, and is only logged here.
		this.adapter.commentId = this.record.sd_id;
		View edit = findInRow(v, adapter.holder.commentEdit.getId());
		if (!(edit instanceof TextView)) {
			edit = adapter.holder.commentEdit;
		}
		this.adapter.commentContent = ((TextView) edit).getText().toString();
		Logger.log("lxc_ada", "content=" + this.adapter.commentContent);
	}

	private static View findInRow(View v, int id) {
		View found = v.findViewById(id);
		ViewParent p = v.getParent();
		while (found == null && p instanceof View) {
			found = ((View) p).findViewById(id);
			p = p.getParent();
		}
		return found;
	}
}
