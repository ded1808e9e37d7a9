/*
 * Shows the "items" string array from the fragment's arguments as a single-choice list. A tap is
 * handled by NavigationDrawerItemClickListener. selectItem records the position, checks that row
 * and tells the host activity when it implements NavigationDrawerCallbacks.
 */
package com.melravik.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * 侧滑菜单：一列条目（arguments 里的字符串数组 "items"），点一项选中它并告诉宿主 activity
 * （NavigationDrawerCallbacks）
 */
public class NavigationDrawerFragment extends Fragment {

	public interface NavigationDrawerCallbacks {
		void onNavigationDrawerItemSelected(int position);
	}

	ListView drawerListView;
	/**
	 * Starts at 0, so the first row is checked as soon as the view is built. selectItem keeps it
	 * equal to the checked row.
	 */
	int currentSelectedPosition = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		drawerListView = (ListView) inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
		// The fragment must be created with arguments holding an "items" string array.
		drawerListView.setAdapter(new ArrayAdapter<String>(inflater.getContext(),
				android.R.layout.simple_list_item_activated_1, getArguments().getStringArray("items")));
		drawerListView.setOnItemClickListener(new NavigationDrawerItemClickListener(this));
		drawerListView.setItemChecked(currentSelectedPosition, true);
		return drawerListView;
	}

	/**
	 * Needs onCreateView to have run first, because it writes to drawerListView. A host that is
	 * not a NavigationDrawerCallbacks gets no call.
	 */
	void selectItem(int position) {
		currentSelectedPosition = position;
		drawerListView.setItemChecked(position, true);
		if (getActivity() instanceof NavigationDrawerCallbacks) {
			((NavigationDrawerCallbacks) getActivity()).onNavigationDrawerItemSelected(position);
		}
	}
}
