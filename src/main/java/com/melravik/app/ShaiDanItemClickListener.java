package com.melravik.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.melravik.app.model.VOShaiDanRecord;

/**
 * Opens the detail screen for a tapped published record; the list has a header row, so positions
 * are shifted by one.
 */
class ShaiDanItemClickListener implements AdapterView.OnItemClickListener {
	final Activity_MyShowBill activity;

	ShaiDanItemClickListener(Activity_MyShowBill activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, Activity_ShaiDanDetail.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable(VOShaiDanRecord.class.getName(), activity.recordList.get(position - 1));
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
}
