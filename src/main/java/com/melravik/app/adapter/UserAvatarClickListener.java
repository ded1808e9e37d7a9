/*
 * Opens Activity_PersonalHomePage for the poster of the record captured when ShaiDanAdapter bound
 * the row. It passes sd_userid as the "uid" extra and starts the activity from the adapter's
 * context; ShaiDanAdapter sets this listener on each row's avatar view.
 */
package com.melravik.app.adapter;

import android.content.Intent;
import android.view.View;

import com.melravik.app.Activity_PersonalHomePage;
import com.melravik.app.model.VOShaiDanRecord;

/**
 * 头像点击链接
 */
class UserAvatarClickListener implements View.OnClickListener {
	private final ShaiDanAdapter adapter;
	private final VOShaiDanRecord record;

	UserAvatarClickListener(ShaiDanAdapter shaiDanAdapter, VOShaiDanRecord voShaiDanRecord) {
		this.adapter = shaiDanAdapter;
		this.record = voShaiDanRecord;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, Activity_PersonalHomePage.class);
		intent.putExtra("uid", record.sd_userid);
		adapter.context.startActivity(intent);
	}
}
