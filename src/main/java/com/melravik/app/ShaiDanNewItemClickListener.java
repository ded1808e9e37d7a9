package com.melravik.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.melravik.app.model.VOShaiDanRecord;
import com.zhaisoft.lib.utils.Prefs;

/**
 * Opens the record detail screen for a tapped bill; a prize waiting for its bill (type "1") opens
 * the share editor as WeiShaiDanItemClickListener does, saving its pid as shop_id first. The list
 * has a header row, so positions are shifted by one.
 */
class ShaiDanNewItemClickListener implements AdapterView.OnItemClickListener {
	final Activity_MyShowBill_new activity;

	ShaiDanNewItemClickListener(Activity_MyShowBill_new activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		VOShaiDanRecord record = activity.recordList.get(position - 1);
		if (record.type.equals("1")) {
			Prefs.put(Prefs.get(activity), "weishai.shop_id", record.pid);
			activity.startActivity(new Intent(activity, Activity_ShaiDan_Add.class));
			return;
		}
		Intent intent = new Intent(activity, Activity_ShaiDanDetail_new.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable(VOShaiDanRecord.class.getName(), record);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
}
