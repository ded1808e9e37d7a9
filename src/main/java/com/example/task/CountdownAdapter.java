/*
 * Shows deadlines as live countdowns: each row renders the time left until its TimeItem timestamp,
 * and start() runs CountdownTicker, which calls notifyDataSetChanged every second so visible rows
 * are rebound. Rows reuse a ViewHolder kept in the view tag, and each bind attaches a new
 * LimitBuyClickListener that reads that row's current text.
 */
package com.example.task;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melravik.app.R;

import java.util.List;

public class CountdownAdapter extends BaseAdapter {
	
	private List<TimeItem> items;
	Context context;
	
	public CountdownAdapter(Context context, List<TimeItem> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items == null ? null : position < items.size() ? items
				.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = View.inflate(context, R.layout.limit_buy_item, null);
			holder = new ViewHolder();
			holder.timeText = (TextView) convertView.findViewById(R.id.textLeftTime);
			holder.addButton = (TextView) convertView.findViewById(R.id.tv_limit_buy_AddToCart);
			convertView.setTag(holder);
		}
		// Clamped at zero, so passed deadlines show all zeros.
		long time = Math.max(0, items.get(position).getTime() - System.currentTimeMillis());
		long secs = time / 1000;
		// Example: 90061 seconds left gives 1 day, 25 % 24 = 1 hour, 1501 % 60 = 1 minute and 1
		// second, shown as 01 天  01:01:01.
		holder.timeText.setText(String.format("%02d 天  %02d:%02d:%02d", secs / 86400, secs / 3600 % 24, secs / 60 % 60, secs % 60));
		holder.addButton.setOnClickListener(new LimitBuyClickListener(this, holder));
		return convertView;
	}

	class ViewHolder {
		TextView timeText;
		TextView addButton;
	}

	Handler handler = new Handler();
	private Runnable ticker = new CountdownTicker(this);
	boolean running;

	public void start() {
		running = true;
		ticker.run();
	}

}
