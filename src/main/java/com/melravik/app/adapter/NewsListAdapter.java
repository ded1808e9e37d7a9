/*
 * Binds a list of VONews records to rows of R.layout.news_item_list for a ListView. getView reuses
 * a row's cached holder and picks a title from the numeric type. It then greys or restores the row
 * background by status and sets the content and a time label. The label comes from formatSendTime,
 * which turns a timestamp in seconds into a month/day string. For times from the start of
 * yesterday onward, it passes the month and day to formatRelativeDate, which returns 今天, 昨天 or the
 * month/day form.
 */
package com.melravik.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melravik.app.R;
import com.melravik.app.model.VONews;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class NewsListAdapter extends BaseAdapter {
	
	private Context context;
	/**
	 * Shared by every getView call and reassigned on each one, so it only refers to the holder of
	 * the row being bound.
	 */
	private NewsListViewHolder viewHolder;
	private ArrayList<VONews> newsList;
	
	/**
	 * Keeps the caller's list rather than a copy, so later changes to it show up once the adapter
	 * is notified.
	 */
	public NewsListAdapter(Context context, ArrayList<VONews> newsList){
		this.context = context;
		this.newsList = newsList;
	}
	
	@Override
	public int getCount() {
		return newsList.size();
	}

	@Override
	public Object getItem(int position) {
		return newsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VONews vo = newsList.get(position);
		if(convertView == null){
			viewHolder = new NewsListViewHolder();
			// Inflated without a parent, so the XML root's layout params are not applied. The
			// holder goes into the tag so recycled rows skip the findViewById lookups.
			convertView = LayoutInflater.from(context).inflate(R.layout.news_item_list, null);
			viewHolder.titleView = (TextView) convertView.findViewById(R.id.news_list_title);
			viewHolder.contentView = (TextView) convertView.findViewById(R.id.news_list_content);
			viewHolder.timeView = (TextView) convertView.findViewById(R.id.news_list_time);
			viewHolder.redPointLayout = (LinearLayout) convertView.findViewById(R.id.rl_redpoint_position);
			// Captured once per inflated row, before any colour is set, so a recycled greyed row
			// can get the layout's own background back.
			viewHolder.defaultBackground = viewHolder.redPointLayout.getBackground();
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (NewsListViewHolder) convertView.getTag();
		}
		// type must be a numeric string or parseInt throws. Values other than 1, 2 and 3 leave the
		// title text unchanged, so a recycled row keeps its previous title.
		switch(Integer.parseInt(vo.type)){
			case 1:
				viewHolder.titleView.setText("系统消息提醒");
				break;
			case 2:
				viewHolder.titleView.setText("新品推荐提醒");
				break;
			case 3:
				viewHolder.titleView.setText("个人消息提醒");
				break;
		}
		// Status "1" greys the red-point background. Any other status restores the layout's own background.
		if("1".equals(vo.status))
			viewHolder.redPointLayout.setBackgroundColor(Color.parseColor("#DDDDDD"));
		else
			viewHolder.redPointLayout.setBackgroundDrawable(viewHolder.defaultBackground);
		viewHolder.contentView.setText(vo.content);
		//格式化时间
		String time = formatSendTime(Long.parseLong(vo.send_time));
		// send_time must be a numeric string of seconds. formatSendTime may return null, which
		// shows as empty text.
		viewHolder.timeView.setText(time);
		return convertView;
	}
	
	private class NewsListViewHolder{
		TextView titleView;
		TextView contentView;
		TextView timeView;
		LinearLayout redPointLayout;
		Drawable defaultBackground;
	}
	
	/**
	 * 格式化发送时间:如果为当天，显示 '今天'   如果为昨天，显示 '昨天' 其它显示 M月d日
	 */
	public static String formatSendTime(long sendTime){
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	    String time = null;
	    try {
	    	String month = null;
	    	String date = null;
	        // sendTime is in seconds; multiplying by 1000 gives the milliseconds Timestamp
	        // expects.
	        Timestamp date2 = new Timestamp(sendTime * 1000);
	        time = format.format(date2);
	        // In the yyyy-MM-dd HH:mm:ss text, characters 5–6 are the two-digit month and 8–9 the
	        // two-digit day, both with leading zeros.
	        month = time.substring(5, 7);
	        date = time.substring(8, 10);
	        // These steps move the calendar to midnight at the start of yesterday, in the default
	        // time zone.
	        Calendar cal = Calendar.getInstance();
	        cal.set(Calendar.HOUR_OF_DAY, 0);
	        cal.set(Calendar.MINUTE, 0);
	        cal.set(Calendar.SECOND, 0);
	        cal.set(Calendar.MILLISECOND, 0);
	        cal.add(Calendar.DATE, -1);
	        // Anything before that midnight gets an absolute label. Integer.parseInt drops leading
	        // zeros, so month "07" becomes 7. Later times, including future ones, go to
	        // formatRelativeDate.
	        time = date2.getTime() < cal.getTimeInMillis()
	        		? Integer.parseInt(month) + "月" + Integer.parseInt(date) + "日"
	        		: formatRelativeDate(month, date);
	    } catch (Exception e) {
	        // On any exception the method returns whatever time holds at that point: null if
	        // formatting failed, otherwise the full formatted string.
	        e.printStackTrace();
	    }
	    return time;
	}
	
	/**
	 * 将月和日转换成中文形式
	 */
	public static String formatRelativeDate(String month, String date){
		// Compares month and day with today's and yesterday's month and day.
		Calendar cal = Calendar.getInstance();
		int m = Integer.parseInt(month);
		int d = Integer.parseInt(date);
		String resultDate = null;
		// Calendar.MONTH counts from zero, hence the +1 before comparing.
		boolean isToday = cal.get(Calendar.MONTH) + 1 == m && cal.get(Calendar.DAY_OF_MONTH) == d;
		// Stepping back one day rolls over month and year boundaries, so yesterday is correct on
		// the first of a month.
		cal.add(Calendar.DATE, -1);
		boolean isYesterday = cal.get(Calendar.MONTH) + 1 == m && cal.get(Calendar.DAY_OF_MONTH) == d;
		// The three branches cover every case, so resultDate is never null on return.
		if(isToday){
			resultDate = "今天";
		}else if(isYesterday){
			resultDate = "昨天";
		}else{
			resultDate = Integer.parseInt(month) + "月" + Integer.parseInt(date) + "日";
		}
		return resultDate;
	}
}
