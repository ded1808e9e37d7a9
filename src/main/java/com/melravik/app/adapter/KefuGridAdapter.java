/*
 * Supplies grid cells for a list of VOQQKefu entries, each cell showing the entry's name. Count
 * and items come straight from the list, and the position doubles as the item id.
 */
package com.melravik.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melravik.app.R;
import com.melravik.app.model.VOQQKefu;

import java.util.List;

public class KefuGridAdapter extends BaseAdapter {

	private Context context;
	private List<VOQQKefu> kefus;
	/**
	 * Reassigned on every getView call, so it only refers to the cell being bound at that moment.
	 */
	private ViewHolder holder;

	private static class ViewHolder {
		ImageView icon;
		TextView title;
	}

	public KefuGridAdapter(Context context, List<VOQQKefu> kefus) {
		this.kefus = kefus;
		this.context = context;
	}

	@Override
	public int getCount() {
		return kefus.size();
	}

	@Override
	public Object getItem(int position) {
		return kefus.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VOQQKefu kefu = kefus.get(position);
		// A fresh cell is inflated only when no recycled view arrives; otherwise the holder saved
		// in its tag is reused, which avoids repeating the findViewById lookups.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_kefu_grid_item, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.title.setText(kefu.name);
		return convertView;
	}
}
