/*
 * When a row in Activity_OrderDetail_MyContent is tapped, opens Activity_ViewPager with the whole
 * current order and the tapped position.
 */
package com.melravik.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.melravik.app.model.VOOrder;

class OrderDetailMyContentItemClickListener implements AdapterView.OnItemClickListener {
	
	final Activity_OrderDetail_MyContent activity;
	
	OrderDetailMyContentItemClickListener(Activity_OrderDetail_MyContent activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		Intent intent = new Intent(activity, Activity_ViewPager.class);

		Bundle bundle = new Bundle();
		// The key is VOOrder's fully qualified class name, which the other screens here also use
		// for a VOOrder extra. The position is zero-based, so the first row gives 0.
		bundle.putSerializable(VOOrder.class.getName(),
				activity.order);
		bundle.putInt("position", position);
		intent.putExtras(bundle);

		activity.startActivity(intent);
	}
}
