/*
 * Lists the lucky numbers passed in the "number" extra as one comma-separated string, one grid
 * cell per value. The "title" extra is shown as HTML, and the "who" extra comes before a
 * participation count equal to the number of split pieces.
 */
package com.melravik.app;

import android.os.Bundle;
import android.text.Html;
import android.widget.GridView;
import android.widget.TextView;

import com.melravik.app.adapter.LuckyNumberAdapter;
import com.melravik.app.model.VOLuckyNumber;

import java.util.ArrayList;
import java.util.List;

/**
 * @Type Activity_LuckyNumber 查看您的夺宝码界面
 */
public class Activity_LuckyNumber extends CommonActivity {

	private TextView numberText;
	private TextView titleText;
	private GridView numberGridView;
	private LuckyNumberAdapter numberAdapter;
	private final String tag = "Activity_LuckyNumber";

	VOLuckyNumber luckyNumber = new VOLuckyNumber();
	List<VOLuckyNumber> luckyNumbers = new ArrayList<VOLuckyNumber>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity__lucky_number);
		initToolbar("查看夺宝码");
		numberText = (TextView) findViewById(R.id.textview_lucky_number);
		titleText = (TextView) findViewById(R.id.textview_lucky_title);

		numberGridView = (GridView) findViewById(R.id.number_gridview);

		String luckyNumber_arry = getIntent().getStringExtra("number");
		String title_lucky = getIntent().getStringExtra("title");

		// split drops trailing empty strings, so "101,102," gives two entries, while an empty
		// string still gives one empty entry and a count of 1.
		String[] number = luckyNumber_arry.split(",");

		// 组装luckyNumbers
		for (int i = 0; i < number.length; i++) {
			String theLuckyNumber = number[i];
			VOLuckyNumber voLuckyNumber = new VOLuckyNumber(theLuckyNumber);
			luckyNumbers.add(voLuckyNumber);
		}
		numberAdapter = new LuckyNumberAdapter(this, luckyNumbers);
		numberGridView.setAdapter(numberAdapter);

		titleText.setText(Html.fromHtml(getIntent().getStringExtra("title")));

		// The count is wrapped in a red font tag; three numbers give "...共参与了: 3 人次" with the 3 in
		// red.
		numberText.setText(Html.fromHtml(getIntent().getStringExtra("who") + "在此次夺宝中共参与了: <font color=red>"
				+ luckyNumbers.size() + "</font> 人次"));
	}
}
