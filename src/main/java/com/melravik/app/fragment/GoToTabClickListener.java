/*
 * Sends the "com.melravik.broadcast.tab.go" broadcast with tab_index 1. When hosted in
 * Activity_Cart it also starts Activity_Tab with FLAG_ACTIVITY_CLEAR_TOP, which finishes the
 * activities above an existing Activity_Tab instance; anywhere else, only the broadcast is sent.
 */
package com.melravik.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melravik.app.Activity_Tab;

class GoToTabClickListener implements View.OnClickListener {

	final Activity_Cart.IndexFragment fragment;

	GoToTabClickListener(Activity_Cart.IndexFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent("com.melravik.broadcast.tab.go");
		Bundle bundle = new Bundle();
		bundle.putInt("tab_index", 1);
		intent.putExtras(bundle);
		this.fragment.getActivity().sendBroadcast(intent);

		if (this.fragment.getActivity() instanceof Activity_Cart) {
			Intent _intent = new Intent();
			_intent.setClass(this.fragment.getActivity(), Activity_Tab.class);
			_intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			this.fragment.getActivity().startActivity(_intent);
		}
	}

}
