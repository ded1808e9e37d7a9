package com.melravik.app.adapter;

import android.view.View;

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
		// adapter.holder, the row last bound by getView, and is only logged here.
		this.adapter.commentId = this.record.sd_id;
		this.adapter.commentContent = adapter.holder.commentEdit.getText().toString();
		Logger.log("lxc_ada", "content=" + this.adapter.commentContent);
	}
}
