/*
 * Opens the code-detail screen for one multi-period detail row. It puts the row's VOMultiDetail
 * and the owning adapter's record into a Bundle, each keyed by its class name. The record is read
 * from the adapter at click time, so it is whatever the adapter holds at that moment.
 */
package com.melravik.app.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melravik.app.Activity_Multiple_Takepart;
import com.melravik.app.Activity_Multiple_Takepart_DuobaoMaDetail;
import com.melravik.app.model.VOMultiDetail;

/*多期抢购-夺宝码详情*/
class DuobaoMaClickListener implements View.OnClickListener {
	final MultiDetailAdapter adapter;
	final VOMultiDetail detail;
	DuobaoMaClickListener(MultiDetailAdapter owner, VOMultiDetail item) {
		adapter = owner;
		detail = item;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, Activity_Multiple_Takepart_DuobaoMaDetail.class);
		Bundle data = new Bundle();
		data.putSerializable(VOMultiDetail.class.getName(), detail);
		// The receiving screen must look up both extras by these same class-name keys; an unset
		// record is passed as null.
		data.putSerializable(Activity_Multiple_Takepart.VOMultiGoRecord.class.getName(), adapter.record);
		intent.putExtras(data);
		adapter.context.startActivity(intent);//跳转到夺宝码详情
	}

	
}
