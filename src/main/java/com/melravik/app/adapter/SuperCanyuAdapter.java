/*
 * Shows join records for VOSuperDuoBao items, one row each with the join time as HH:mm, the join
 * count, the period and a result label. getView reuses rows through a tagged ViewHolder and
 * rebuilds all four texts from the record.
 */
package com.melravik.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melravik.app.R;
import com.melravik.app.model.VOSuperDuoBao;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 超级夺宝-参与记录
 */
public class SuperCanyuAdapter extends BaseAdapter {

	private static final String tag = null;
	private List<VOSuperDuoBao> records;
	private ViewHolder holder;
	private Context context;

	private static class ViewHolder {
		TextView timeText;
		TextView joinCountText;
		TextView resultText;
		TextView qishuText;
	}

	public SuperCanyuAdapter(Context context, List<VOSuperDuoBao> records) {
		this.context = context;
		this.records = records;
	}

	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.super_canyu_listview_item, null);
			holder.timeText = (TextView) convertView
					.findViewById(R.id.text);
			holder.joinCountText = (TextView) convertView
					.findViewById(R.id.text2);
			holder.resultText = (TextView) convertView
					.findViewById(R.id.text3);
			holder.qishuText = (TextView) convertView
					.findViewById(R.id.text4);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		StringBuffer time = new StringBuffer();
		// go_time is turned into a millisecond string. A dot is removed, so "1500000000.123" gives
		// "1500000000123". A value without a dot is taken as seconds and gets "000" appended, so
		// "1500000000" gives "1500000000000".
		String goTime = records.get(position).go_time.toString();
		if (goTime.contains(".")) {

			time.append(goTime.replace(".", ""));
		} else {
			time.append(goTime);
			time.append("000");
		}

		Date date = new Date(Long.parseLong(time.toString()));
		// The time is formatted in the default time zone, and a new formatter is made for each
		// row.
		SimpleDateFormat simpl = new SimpleDateFormat("HH:mm");
		String time2 = simpl.format(date);
		holder.timeText.setText(time2);
		holder.joinCountText.setText("参与"
				+ records.get(position).gonumber + "次");
		
		holder.qishuText.setText("第"+records.get(position).qishu+"期");

		// Only status "2" looks at huode: "0" shows not won in #feba58, and any other value shows
		// won in #fe7113. Other statuses show not yet revealed in #feba58.
		if (records.get(position).status.equals("2")) {

			if (records.get(position).huode.equals("0")) {

				holder.resultText.setText("未中奖");
				holder.resultText.setTextColor(Color
						.parseColor("#feba58"));
			} else {

				holder.resultText.setText("已中奖");
				holder.resultText.setTextColor(Color
						.parseColor("#fe7113"));
			}
		} else {
			holder.resultText.setText("未揭晓");
			holder.resultText.setTextColor(Color.parseColor("#feba58"));
		}

		return convertView;
	}
}
