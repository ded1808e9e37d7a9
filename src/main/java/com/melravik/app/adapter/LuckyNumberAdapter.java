/*
 * Lists VOLuckyNumber entries with one text row each, showing the entry's codes string and reusing
 * rows through a tagged ViewHolder.
 */
package com.melravik.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melravik.app.R;
import com.melravik.app.model.VOLuckyNumber;

import java.util.ArrayList;
import java.util.List;

public class LuckyNumberAdapter extends BaseAdapter {

	
	/**
	 * This shared holder field is overwritten on each getView call and refers only to the row
	 * being bound in that call.
	 */
	private ViewHolder holder;
	private Context context;
	private List<VOLuckyNumber> items;

	private static class ViewHolder {
		TextView text;
	}
    
	public LuckyNumberAdapter(Context context, List<VOLuckyNumber> items) {
		super();
		this.items = items;
		this.context = context;
		// A null list becomes an empty one, so getCount returns 0 instead of failing.
		if(items==null){
			this.items = new ArrayList<VOLuckyNumber>();
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.lucky_number_listview_item, null);
			holder.text = (TextView) convertView.findViewById(R.id.text);			
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		// Recycled rows keep their holder, so only the text is reset for each position.
		holder.text.setText(items.get(position).codes);
		return convertView;
	}
	

	
}
