/*
 * Toggles a service group with animation on each header tap.
 */
package com.melravik.app;

import android.view.View;
import android.widget.ExpandableListView;

class ServiceGroupClickListener implements ExpandableListView.OnGroupClickListener {
	final Activity_ServiceList activity;

	ServiceGroupClickListener(Activity_ServiceList activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		if (activity.listView.isGroupExpanded(groupPosition)) {
			activity.listView.collapseGroupWithAnimation(groupPosition);
		} else {
			activity.listView.expandGroupWithAnimation(groupPosition);
		}
		// Returning true consumes the click, so the list does not expand or collapse the group a
		// second time without animation.
		return true;
	}
}
