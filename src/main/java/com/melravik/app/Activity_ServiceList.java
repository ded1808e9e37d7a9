/*
 * Loads the repair categories with the user's token and shows them in an animated expandable list.
 * Groups are the main categories, and children come from each group's child_list. The data lives
 * in the static serviceClasses list, which ServiceListAdapter reads on every call.
 * ServiceListResponseHandler, ServiceGroupClickListener and ServiceChildClickListener each take
 * this activity.
 */
package com.melravik.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.idunnololz.widgets.AnimatedExpandableListView;
import com.melravik.app.model.VOMaintainClass;
import com.melravik.app.model.VOToken;
import com.melravik.app.net.ApiClient;
import com.google.gson.Gson;
import com.zhaisoft.lib.utils.Logger;
import com.zhaisoft.lib.utils.Prefs;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * 维修类型：大类可展开，列出小类；下单时打开（extras "FROM_SELECT" 为 true）点小类即选定
 */
public class Activity_ServiceList extends CommonActivity {

	static final String TAG = "Activity_ServiceList";
	/**
	 * This list is static, so it outlives any one screen and is the same list for every instance
	 * of this activity.
	 */
	static List<VOMaintainClass> serviceClasses = new ArrayList<VOMaintainClass>();

	AnimatedExpandableListView listView;
	ServiceListAdapter adapter;
	/**
	 * Stays false when there are no extras or the key is missing, since getBoolean defaults to
	 * false.
	 */
	boolean fromSelect = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_service_list);
		initToolbar("维修类型");
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			fromSelect = extras.getBoolean("FROM_SELECT");
		}
		listView = (AnimatedExpandableListView) findViewById(R.id.listView);
		listView.setOnGroupClickListener(new ServiceGroupClickListener(this));
		listView.setOnChildClickListener(new ServiceChildClickListener(this));
		loadServiceClasses();
	}

	private void loadServiceClasses() {
		VOToken request = new VOToken();
		request.token = Prefs.getString(this, "user.token");
		String json = new Gson().toJson(request);
		Logger.info(TAG, "request_JsonObject length=" + json.length());
		showLoadingDialog("正在加载");
		try {
			ApiClient.getInstance(this).getAllMaintainTypeForUser(json, new ServiceListResponseHandler(this));
		} catch (UnsupportedEncodingException e) {
			// The dialog is closed here because no response handler will run to close it.
			dismissLoadingDialog();
			e.printStackTrace();
		}
	}

	/**
	 * 大类一行，小类一行，都只显示名称
	 */
	class ServiceListAdapter extends BaseExpandableListAdapter {
		final LayoutInflater inflater;

		ServiceListAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getGroupCount() {
			return serviceClasses.size();
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			// Each group needs a non-null child_list, or this call fails while the list lays out.
			return serviceClasses.get(groupPosition).child_list.size();
		}

		@Override
		public Object getGroup(int groupPosition) {
			return serviceClasses.get(groupPosition);
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return serviceClasses.get(groupPosition).child_list.get(childPosition);
		}

		@Override
		public long getGroupId(int groupPosition) {
			// Ids are plain positions, and hasStableIds returns false, so the list does not rely
			// on them across data changes.
			return groupPosition;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// simple_expandable_list_item_1 is a single TextView, which is why the cast below
				// holds.
				convertView = inflater.inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
			}
			((TextView) convertView).setText(serviceClasses.get(groupPosition).name);
			return convertView;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
				ViewGroup parent) {
			if (convertView == null) {
				// A recycled view is reused as it is; only its text is reset.
				convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
			}
			((TextView) convertView).setText(serviceClasses.get(groupPosition).child_list.get(childPosition).name);
			return convertView;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			// Children must be selectable for the child click listener to receive taps.
			return true;
		}
	}
}
