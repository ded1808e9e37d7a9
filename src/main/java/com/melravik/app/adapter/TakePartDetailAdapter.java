/*
 * Shows a list of strings in a grid, rendering each one as HTML into the cell's text view, with
 * cells recycled through a tagged ViewHolder.
 */
package com.melravik.app.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melravik.app.R;

import java.util.List;

public class TakePartDetailAdapter extends BaseAdapter {

	private class ViewHolder {
		TextView text;
	}

	private Context context;
	private List<String> items;

	public TakePartDetailAdapter(Context context, List<String> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so getView never runs.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items == null ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.multipletakepart_detail_gridview_item, null, false);
			holder.text = (TextView) convertView.findViewById(R.id.qishu);	
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		String text = items.get(position);
		// A null string leaves the text unchanged, so a recycled cell keeps the text of its
		// previous position.
		if (text != null) {
			// Html.fromHtml turns tags in the string into styled text instead of showing them
			// literally.
			holder.text.setText(Html.fromHtml(text));
		}
		return convertView;
	}

}
