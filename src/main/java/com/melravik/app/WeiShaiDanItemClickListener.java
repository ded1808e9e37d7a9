package com.melravik.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.melravik.app.model.VOWeiShaiDan;
import com.zhaisoft.lib.utils.Prefs;

/**
 * Opens the share editor for a tapped unpublished bill, saving its shop_id first as the row's
 * share button does; positions are shifted by the header row.
 */
class WeiShaiDanItemClickListener implements AdapterView.OnItemClickListener {
	final Activity_MyShowBill activity;

	WeiShaiDanItemClickListener(Activity_MyShowBill activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		VOWeiShaiDan bill = activity.weiShaiDanList.get(position - 1);
		Prefs.put(Prefs.get(activity), "weishai.shop_id", bill.shop_id);
		Intent intent = new Intent(activity, Activity_ShaiDan_Add.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable(VOWeiShaiDan.class.getName(), bill);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
}
