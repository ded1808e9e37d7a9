/*
 * When the service list was opened for selection, returns the tapped child service to the caller
 * as RESULT_OK and remembers its id and name in Prefs. Otherwise it does nothing.
 */
package com.melravik.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.melravik.app.model.VOMaintainClassChild;
import com.zhaisoft.lib.utils.Prefs;

class ServiceChildClickListener implements ExpandableListView.OnChildClickListener {
	final Activity_ServiceList activity;

	ServiceChildClickListener(Activity_ServiceList activity) {
		super();
		this.activity = activity;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		if (activity.fromSelect) {
			Intent data = new Intent();
			Bundle extras = new Bundle();
			// Reads the static serviceClasses list, so group and child positions must match the
			// order the list view was built from.
			VOMaintainClassChild vo = Activity_ServiceList.serviceClasses
					.get(groupPosition).child_list.get(childPosition);
			vo.name = vo.name;
			vo._id = vo._id;
			extras.putSerializable(VOMaintainClassChild.class.getName(), vo);
			data.putExtras(extras);
			activity.setResult(Activity.RESULT_OK, data);
			activity.finish();
			// finish() does not stop this method, so these writes still happen after the result is
			// set.
			Prefs.put(Prefs.getPrefs(activity), "VoMaintainClassChild._id", vo._id);
			Prefs.put(Prefs.getPrefs(activity), "VoMaintainClassChild.name", vo.name);
		} 
		// Returning false leaves the click unconsumed, so the default child-click handling still
		// applies.
		return false;
	}

}
