/*
 * Handles a row's button tap by checking that row's displayed countdown text and showing one of
 * two toasts.
 */
package com.example.task;

import android.view.View;
import android.widget.Toast;

class LimitBuyClickListener implements View.OnClickListener {
	final  CountdownAdapter adapter;
	final CountdownAdapter.ViewHolder holder;

	LimitBuyClickListener(CountdownAdapter countdownAdapter,
			CountdownAdapter.ViewHolder holder) {
		adapter = countdownAdapter;
		this.holder = holder;
	}
	@Override
	public void onClick(View v) {
		String text = holder.timeText.getText().toString();
		// Any digit 1-9 means time remains, while an all-zero countdown such as 00 天  00:00:00
		// takes the first branch.
		if(!text.matches(".*[1-9].*")){
		Toast.makeText(adapter.context, "限购时间已过", Toast.LENGTH_SHORT)
				.show();
		}else{
			Toast.makeText(adapter.context, "在限购时间内", Toast.LENGTH_SHORT)
			.show();
		}
		System.out.println();
		
	}
}
