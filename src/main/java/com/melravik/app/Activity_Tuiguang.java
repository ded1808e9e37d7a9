/*
 * Displays the activity_tuiguang layout through CommonActivity and adds no logic of its own.
 */
package com.melravik.app;

import android.os.Bundle;

public class Activity_Tuiguang extends CommonActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView( R.layout.activity_tuiguang );
	}

}
