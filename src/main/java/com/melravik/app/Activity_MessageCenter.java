/*
 * Shows notification items passed in the "newsList" extra in a pull-to-refresh list with an icon
 * adapter, and sends item clicks to MessageCenterItemClickListener. onResume reattaches the
 * adapter and refreshes it each time the screen comes back.
 */
package com.melravik.app;

import android.os.Bundle;

import com.melravik.app.adapter.NewsWithIconAdapter;
import com.melravik.app.model.VONews;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

/**
 * @Type Activity_MessageCenter 系统通知界面
 */
public class Activity_MessageCenter extends CommonActivity {

	ArrayList<VONews> newsList = new ArrayList<VONews>();
	private PullToRefreshListView listView;
	private NewsWithIconAdapter newsAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity__message_center);
		initList();
	}

	@Override
	public void onResume() {
		// Reattaching and notifying redraws the rows from newsList on every return to this screen.
		if (listView != null || newsAdapter != null) {
			listView.setAdapter(newsAdapter);
			newsAdapter.notifyDataSetChanged();
		}
		super.onResume();
	}

	/**
	 * 初始化消息列表
	 */
	private void initList() {
		// The list comes from the launching intent, not from a request, and the adapter below is
		// built on this same list.
		newsList = (ArrayList<VONews>) getIntent().getSerializableExtra("newsList");
		placeholder();
		listView = (PullToRefreshListView) findViewById(R.id.pull_refresh_news);
		newsAdapter = new NewsWithIconAdapter(this, newsList);
		listView.setAdapter(newsAdapter);
		listView.setOnItemClickListener(new MessageCenterItemClickListener(this));
	}
	
	private void placeholder() {
	}
}
