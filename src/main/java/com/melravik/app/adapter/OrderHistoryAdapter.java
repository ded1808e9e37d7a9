/*
 * Shows a VOOrderHistory list as a vertical timeline in
 * R.layout.activity_order_detail_history_item rows. Each row has the content, a shortened creation
 * time and a dot icon that marks the first and last steps.
 */
package com.melravik.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melravik.app.R;
import com.melravik.app.model.VOOrderHistory;

import java.util.List;

public class OrderHistoryAdapter extends ArrayAdapter<VOOrderHistory> {

	private View placeholderView = null;
	Context context;
	LayoutInflater inflater;
	List<VOOrderHistory> items;

	public OrderHistoryAdapter(Context context, List<VOOrderHistory> items, boolean isLoadMoreButtonInFooter) {
		super(context, 0, items);
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(context);
	}

	static class OrderHistoryViewHolder {
		TextView titleView;
		TextView subtitleView;
		ImageView iconView;
	}

	/**
	 * Make view.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final VOOrderHistory vo = getItem(position);
		OrderHistoryViewHolder viewHolder;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.activity_order_detail_history_item, null);
			viewHolder = new OrderHistoryViewHolder();
			viewHolder.iconView = (ImageView) convertView.findViewById(R.id.icon);
			viewHolder.titleView = (TextView) convertView.findViewById(R.id.textview_title);
			viewHolder.subtitleView = (TextView) convertView.findViewById(R.id.textview_subtitle);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (OrderHistoryViewHolder) convertView.getTag();
		}

		viewHolder.titleView.setText(vo.content);
		// Drops the first five characters of create_time. A string shorter than five characters
		// makes substring throw.
		viewHolder.subtitleView.setText(vo.create_time.substring(5));
		// The first row gets the start dot and the others the plain dot. The last row is then
		// overridden with the end dot, so a one-item list shows only the end dot.
		if (position == 0) {
			viewHolder.iconView.setImageResource(R.drawable.station_start_dot);
		} else {
			viewHolder.iconView.setImageResource(R.drawable.station_dot);
		}
		// items is the list given to super, so its size matches getCount unless the adapter's
		// contents are changed through ArrayAdapter methods.
		if (position == items.size() - 1) {
			viewHolder.iconView.setImageResource(R.drawable.station_end_dot);
		}

		return convertView;
	}

}
