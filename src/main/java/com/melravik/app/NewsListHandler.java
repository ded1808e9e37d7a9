/*
 * Takes a List<VONews> from msg.obj and appends it to detail.newsList. It then looks up the
 * pull-to-refresh list view, builds a new NewsListAdapter over that shared list and attaches a
 * NewsItemClickListener.
 */
package com.melravik.app;

import android.os.Handler;
import android.os.Message;

import com.melravik.app.adapter.NewsListAdapter;
import com.melravik.app.model.VONews;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

class NewsListHandler extends Handler {

	final NewsDetail detail;

	NewsListHandler(NewsDetail detail) {
		this.detail = detail;
	}

	@Override
	public void handleMessage(Message msg) {

		@SuppressWarnings("unchecked")
		List<VONews> newsList = (List<VONews>) msg.obj;
		// Items are appended rather than replaced, so earlier items stay in the list.
		detail.newsList.addAll(newsList);
		detail.listView = (PullToRefreshListView) detail.findViewById(R.id.pull_refresh_news_detail);
		detail.adapter = new NewsListAdapter(detail, detail.newsList);
		detail.listView.setAdapter(detail.adapter);
		detail.listView.setOnItemClickListener(new NewsItemClickListener(this));
	}

}
