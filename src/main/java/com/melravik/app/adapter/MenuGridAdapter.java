/*
 * Fills a menu grid with VOIndexMenuGrid items. Each cell shows the item's name and an icon that
 * Picasso loads from icon_url, with a loading image and an error image.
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
import com.melravik.app.model.VOIndexMenuGrid;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MenuGridAdapter extends
		BaseAdapter {

	class ViewHolder {
		TextView title;
		ImageView icon;
	}

	private Context context;

	private List<VOIndexMenuGrid> items;

	public MenuGridAdapter(Context context, List<VOIndexMenuGrid> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null list gives zero cells, so getView is never asked for a position and its item is
		// never null.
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
		final VOIndexMenuGrid item = (VOIndexMenuGrid) getItem(position);
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflating with a null parent and attach set to false leaves the cell for the grid to
			// add.
			convertView = LayoutInflater.from(context).inflate(R.layout.menu_grid_item,
					null, false);
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		holder.title.setText(item.name);
		// Picasso is given the holder's ImageView, so a recycled cell gets the icon request for
		// its current position.
		Picasso.with(context).load(item.icon_url).placeholder(R.drawable.loading).error(R.drawable.noimage).into(holder.icon);
		return convertView;
	}
}
