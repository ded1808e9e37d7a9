/*
 * Forwards a tap on a drawer row to NavigationDrawerFragment.selectItem, passing the row position
 * (arg2) unchanged.
 */
package com.melravik.app;

import android.view.View;
import android.widget.AdapterView;

class NavigationDrawerItemClickListener implements AdapterView.OnItemClickListener{

		final NavigationDrawerFragment drawer;
		
		NavigationDrawerItemClickListener(NavigationDrawerFragment drawer)
		{
			this.drawer = drawer;
		}
		
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
			drawer.selectItem(arg2);
		}
		
	}
