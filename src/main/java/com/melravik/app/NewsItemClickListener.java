/*
 * Routes a tap on a news row to an action chosen by the item's type and, for type 3, its sub_type.
 * Type 1 opens News_System with the content. Type 2 opens Activity_ProductDetail for the sid in
 * params. Type 3 either toasts params, opens Activity_ZhongjiangDetail for the pid in params, or
 * broadcasts a tab switch and brings Activity_Tab forward. Rows with status "0" are first passed
 * to updateNews. The rows come from handler.detail.newsList.
 */
package com.melravik.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.melravik.app.model.VONews;
import com.melravik.app.model.VOProduct;

class NewsItemClickListener implements AdapterView.OnItemClickListener {

	final NewsListHandler handler;

	NewsItemClickListener(NewsListHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int which, long arg3) {

		// The tap position is one ahead of the list index: position 1 reads newsList.get(0).
		VONews news = handler.detail.newsList.get(which - 1);
		if ("0".equals(news.status)) {
			handler.detail.updateNews(news);
		}
		// type and sub_type are numeric strings; parseInt throws on null or non-numeric values,
		// and a code with no case does nothing.
		switch (Integer.parseInt(news.type)) {
		case 1:
			Bundle bundle = new Bundle();
			Intent i = new Intent();
			// The content is put under the "system_content" key.
			bundle.putSerializable("system_content", news.content);
			i.setClass(handler.detail, News_System.class);
			i.putExtras(bundle);
			handler.detail.startActivity(i);
			break;
		case 2:
			Intent intent = new Intent(handler.detail, Activity_ProductDetail.class);
			Bundle bundle1 = new Bundle();
			// Only sid is set on a new VOProduct, which goes into the extras under VOProduct's
			// class name.
			VOProduct vo = new VOProduct();
			vo.sid = news.params;
			bundle1.putSerializable(VOProduct.class.getName(), vo);

			intent.putExtras(bundle1);
			handler.detail.startActivity(intent);

			break;
		case 3:
			switch (Integer.parseInt(news.sub_type)) {
			case 1:
				handler.detail.showShortToast(news.params);
				break;
			case 2:
				 Intent i__2 = new Intent(handler.detail, Activity_ZhongjiangDetail.class);
				Bundle bundle2 = new Bundle();
				VOProduct vo1 = new VOProduct();
				// Here params goes into pid, not into sid as in type 2.
				vo1.pid = news.params;

				bundle2.putSerializable(VOProduct.class.getName(), vo1);

				i__2.putExtras(bundle2);

				handler.detail.startActivity(i__2);

				break;
			case 3:

				 // Sub-types 3 and 4 act the same. They broadcast a switch to 个人中心 (tab_index 5,
				 // 1-based), then bring Activity_Tab forward.
				 Intent intent__2 = new Intent("com.melravik.broadcast.tab.go");
				Bundle bundle22 = new Bundle();
				bundle22.putInt("tab_index", 5);
				intent__2.putExtras(bundle22);
				handler.detail.sendBroadcast(intent__2);
				intent__2 = new Intent();
				intent__2.setClass(handler.detail, Activity_Tab.class);
				intent__2.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				handler.detail.startActivity(intent__2);

				break;
			case 4:
				 Intent intent_2 = new Intent("com.melravik.broadcast.tab.go");
				Bundle bundle23 = new Bundle();
				bundle23.putInt("tab_index", 5);
				intent_2.putExtras(bundle23);
				handler.detail.sendBroadcast(intent_2);
				intent_2 = new Intent();
				intent_2.setClass(handler.detail, Activity_Tab.class);
				intent_2.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				handler.detail.startActivity(intent_2);
				break;
			}
			break;
		}
	}
}
