/*
 * Returns the tapped address to whoever started Activity_SelectAddress. The row's VOAddress goes
 * into a RESULT_OK Intent, and then the screen closes.
 */
package com.melravik.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.melravik.app.model.VOAddress;

class AddressItemClickListener implements AdapterView.OnItemClickListener {
	final Activity_SelectAddress activity;

	AddressItemClickListener(Activity_SelectAddress activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent data = new Intent();
		Bundle extras = new Bundle();
		// The key is the VOAddress class name, so the receiver must read the same key. The
		// position must index addressList in the adapter's order.
		extras.putSerializable(VOAddress.class.getName(),
				activity.addressList.get(position));
		data.putExtras(extras);

		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}
}
