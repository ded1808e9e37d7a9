/*
 * Shows the about screen: it inflates the layout, sets the toolbar title and puts the app's
 * version name, read through AppInfo, into a text view.
 */
package com.melravik.app;

import android.os.Bundle;
import android.widget.TextView;

import com.zhaisoft.lib.utils.AppInfo;

public class Activity_AboutWe extends CommonActivity {

	private TextView versionText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity__about_we);
		initToolbar("关于我们");
		versionText = (TextView) this.findViewById(R.id.text_version);
		String versionName = AppInfo.getVersionName(this);
		versionText.setText(versionName);
	}
}
