/*
 * Shows the static activity_shangwu layout and does nothing else.
 */
package com.melravik.app;

import android.os.Bundle;

public class Activity_Shangwu extends CommonActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shangwu);
	}
	
	
}
