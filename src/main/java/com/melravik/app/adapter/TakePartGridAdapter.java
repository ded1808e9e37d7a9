/*
 * Fills a grid from a list of string maps, one cell per map. Key "1" gives the period number and
 * key "2" the participant count, both inserted into HTML text. A null list gives zero cells.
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

import java.util.ArrayList;
import java.util.HashMap;

public class TakePartGridAdapter extends BaseAdapter {
	
	private Context context;
	private ArrayList<HashMap<String, String>> items;

	/**
	 * 构造函数
	 * */
	public TakePartGridAdapter(Context context,
			ArrayList<HashMap<String, String>> items) {
		
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null list reports zero cells, so getView is not reached with it.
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
	public View getView(int pos, View view, ViewGroup parent) {
		ViewHolder holder;
		if (null == view) {
			holder = new ViewHolder();
			// Inflating with a null parent and attachToRoot false returns the row unattached,
			// which the grid then places itself.
			view = LayoutInflater.from(context).inflate(R.layout.multipletakepart_gridview_item, null, false);
			
			holder.period = (TextView) view.findViewById(R.id.qishu);
			holder.takePartCount = (TextView) view.findViewById(R.id.take_part_num);;
			
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		// A missing key concatenates as "null" in the text.
		HashMap<String, String> item = items.get(pos);
		// A null map leaves the recycled cell's earlier text in place.
		if (null != item) {
			/*多期第{期号}期*/
			holder.period.setText(Html.fromHtml("多期第" + item.get("1") + "期"));
			
			/*参与人次:{人次}人次*/
			holder.takePartCount.setText(Html.fromHtml("<font color='#a5a4a2'>参与人次:</font><font color='#ff0000'>" + item.get("2") + 
					"</font><font color='#a5a4a2'>人次</font>"));
		}

		return view;
	}

	private class ViewHolder {
		TextView period;
		TextView takePartCount;
	}
}
