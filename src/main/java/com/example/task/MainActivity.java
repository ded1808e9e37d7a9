/*
 * Builds ten countdown items with random deadlines, binds them to the list through
 * CountdownAdapter and starts its ticker. onDestroy stops the ticker by clearing the running flag.
 */
package com.example.task;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.melravik.app.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MainActivity extends Activity {

	private ListView listView;
	private CountdownAdapter adapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		listView = (ListView) findViewById(R.id.listView);
		populateList();
		setupUi();
	}

	private void populateList() {
		TextView pull_down = (TextView) this.findViewById(R.id.pull_down);
		TextView pull_up = (TextView) this.findViewById(R.id.pull_up);
		List limits = new ArrayList();
		List<TimeItem> timeItems = new ArrayList<TimeItem>();
		for (int i = 0; i < 10; i++) {
			TimeItem e = new TimeItem();
			// nextInt(1000000) adds 0 to 999999 ms, so every deadline falls within about 16.7
			// minutes of now.
			e.setTime(System.currentTimeMillis()
					+ (new Random().nextInt(1000000)));
			timeItems.add(e);
			limits.add(e);
		}

		adapter = new CountdownAdapter(this, timeItems);
		listView.setAdapter(adapter);
		// Starts the one-second refresh, which keeps ticking until onDestroy clears the adapter's
		// running flag.
		adapter.start();
	}

	@Override
	protected void onDestroy() {
		// With the flag false, the one callback still queued runs once more and stops without
		// reposting.
		adapter.running = false;
		super.onDestroy();
	}

	private void setupUi() {
	}
}
