/*
 * Displays the text passed in the system_content extra.
 */
package com.melravik.app;

import android.os.Bundle;
import android.widget.TextView;

import java.io.Serializable;

public class News_System extends CommonActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_system_detail);
		TextView tv_content = (TextView) findViewById(R.id.tv_content);
		Serializable extra = getIntent().getSerializableExtra("system_content");
        // The extra is cast to String; a missing extra gives null, which TextView shows as empty
        // text.
        tv_content.setText((String) extra);
	}
}
