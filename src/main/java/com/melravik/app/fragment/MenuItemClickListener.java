/*
 * Opens the target of the tapped home menu grid item through UrlOpener and, for the first four
 * grid positions, reports a matching Umeng click event through MobclickAgent.
 */
package com.melravik.app.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.melravik.app.config.OrderStatusUtil;
import com.melravik.app.model.VOIndexMenuGrid;
import com.melravik.app.util.UrlOpener;
import com.umeng.analytics.MobclickAgent;

class MenuItemClickListener implements AdapterView.OnItemClickListener {
	final Activity_Tab1.IndexFragment	fragment;

	MenuItemClickListener(Activity_Tab1.IndexFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		// A null or empty menuList makes the click do nothing, rather than calling get on it.
		if (fragment.menuList == null || fragment.menuList.size() < 1) {
			return;
		}
		VOIndexMenuGrid menu = fragment.menuList.get(pos);
		UrlOpener.open(fragment.getActivity(), menu.target);
		// Positions 0 to 3 map to HOME_MENU01 through HOME_MENU04; a tap at position 5 opens its
		// target but sends no event.
		switch (pos) {
			case 0:
				MobclickAgent.onEvent(fragment.getActivity(), OrderStatusUtil.UmengEvent.HOME_MENU01_CLICK.englishName);
				break;
			case 1:
				MobclickAgent.onEvent(fragment.getActivity(), OrderStatusUtil.UmengEvent.HOME_MENU02_CLICK.englishName);
				break;
			case 2:
				MobclickAgent.onEvent(fragment.getActivity(), OrderStatusUtil.UmengEvent.HOME_MENU03_CLICK.englishName);
				break;
			case 3:
				MobclickAgent.onEvent(fragment.getActivity(), OrderStatusUtil.UmengEvent.HOME_MENU04_CLICK.englishName);
				break;
			default:
				break;
		}
	}
}
