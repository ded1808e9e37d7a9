/*
 * Shows a screen that only inflates its layout, with no loading or listeners.
 */
package com.melravik.app;

import android.os.Bundle;

public class Activity_MyFriend extends CommonActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity__my_friend);
	}
}
