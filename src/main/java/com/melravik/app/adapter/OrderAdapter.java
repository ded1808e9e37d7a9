/*
 * Binds VOOrder items to rows of R.layout.activity_order_list_item. Each row shows
 * maintain_class_name, the order number, the creation time and a status label from
 * ExiugeUtil.getStatusText. Items come from the list handed to ArrayAdapter, which getView reads
 * through getItem.
 */
package com.melravik.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.melravik.app.R;
import com.melravik.app.model.VOOrder;
import com.melravik.app.util.ExiugeUtil;

import java.util.List;

public class OrderAdapter extends ArrayAdapter<VOOrder> {

	private View placeholderView = null;
	Context context;
	LayoutInflater inflater;
	List<VOOrder> items;

	public OrderAdapter(Context context, List<VOOrder> items, boolean isLoadMoreButtonInFooter) {
		// Resource id 0 is passed because getView inflates its own layout and never lets
		// ArrayAdapter build a row.
		super(context, 0, items);
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(context);
	}

	static class OrderViewHolder {
		TextView titleView;
		TextView summaryView;
		TextView radioView;
		TextView statusView;
	}

	/**
	 * Make view.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final VOOrder vo = getItem(position);
		OrderViewHolder viewHolder;

		// A row is inflated only when none is recycled. Its holder goes into the tag so reused
		// rows skip the lookups.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.activity_order_list_item, null);
			viewHolder = new OrderViewHolder();
			viewHolder.titleView = (TextView) convertView.findViewById(R.id.textview_title);
			viewHolder.summaryView = (TextView) convertView.findViewById(R.id.textview_summary);
			viewHolder.radioView = (TextView) convertView.findViewById(R.id.textview_radio);
			viewHolder.statusView = (TextView) convertView.findViewById(R.id.textview_status);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (OrderViewHolder) convertView.getTag();
		}

		viewHolder.titleView.setText(vo.maintain_class_name);

		// The runs of spaces in these labels line up the order number and creation time values.
		viewHolder.summaryView.setText("订单号    :      " + vo.no);
		viewHolder.radioView.setText("创建时间:      " + vo.create_time);
		viewHolder.statusView.setText(ExiugeUtil.getStatusText(vo.status));
		return convertView;
	}

}
