/*
 * Opens the multi-period participation detail screen for one record by serializing the whole
 * VOMultiGoRecord into a Bundle under its class name, which is the key that screen must read.
 */
package com.melravik.app.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melravik.app.Activity_Multiple_Takepart.VOMultiGoRecord;
import com.melravik.app.Activity_Multiple_Takepart_Detail;

/*多期抢购-记录-详情*/
class RecordDetailClickListener implements View.OnClickListener {
	final MultiGoRecordAdapter adapter;
	final VOMultiGoRecord record;
	RecordDetailClickListener(MultiGoRecordAdapter owner, VOMultiGoRecord item) {
		adapter = owner;
		record = item;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, Activity_Multiple_Takepart_Detail.class);
		Bundle data = new Bundle();
		data.putSerializable(VOMultiGoRecord.class.getName(), record);
		intent.putExtras(data);
		adapter.context.startActivity(intent);//跳转到多期参与详情
	}

	
}
