/*
 * Offers two red, underlined help links; tapping the first opens Activity_liaojie and tapping the
 * second opens Activity_simple_question.
 */
package com.melravik.app;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class Activity_help_center extends CommonActivity{
	private TextView link1View, link2View;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help_center);
		link1View = (TextView)findViewById(R.id.textview1);
		// setFlags replaces the paint's whole flag set, leaving only the underline flag on.
		link1View.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		link1View.setTextColor(Color.parseColor("#FF0000"));
		link2View = (TextView)findViewById(R.id.textview2);
		link2View.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		link2View.setTextColor(Color.parseColor("#FF0000"));
		link1View.setOnClickListener(this);
		link2View.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		// The base class handles the click first; only the two link ids start an activity here.
		super.onClick(v);
		switch(v.getId())
		{
		case R.id.textview1:
			Intent intent01 = new Intent(this,Activity_liaojie.class);
			startActivity(intent01);
			break;
		case R.id.textview2:
			Intent intent02 = new Intent(this,Activity_simple_question.class);
			startActivity(intent02);
			break;
		default:
			break;
		}

	}

}
