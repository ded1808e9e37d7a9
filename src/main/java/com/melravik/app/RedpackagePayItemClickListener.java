package com.melravik.app;

import android.text.Html;
import android.view.View;
import android.widget.AdapterView;

/**
 * Picks the tapped red packet and shows it in the title; the list has a header row, so positions
 * are shifted by one.
 */
class RedpackagePayItemClickListener implements AdapterView.OnItemClickListener {
	final Activity_MyRedpackage_Pay activity;

	RedpackagePayItemClickListener(Activity_MyRedpackage_Pay activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.selectedRedpackage = activity.redpackages.get(position - 1);
		activity.totalTitle.setText(Html.fromHtml(activity.selectedRedpackage.title
				+ "&nbsp;&nbsp;<font color='#969696'>抵扣</font><font color='red'>￥"
				+ activity.selectedRedpackage.money + "</font>"));
		activity.adapter.notifyDataSetChanged();
	}
}
