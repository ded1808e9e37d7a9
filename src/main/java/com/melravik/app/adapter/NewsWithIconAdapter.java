package com.melravik.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.melravik.app.R;
import com.melravik.app.model.VONews;
import com.melravik.app.util.DateFormatUtil;

import java.util.ArrayList;

/**
 * 新闻列表适配器
 */
public class NewsWithIconAdapter extends BaseAdapter {
	
	private Context context;
	private NewsWithIconViewHolder viewHolder;
	private ArrayList<VONews> newsList;
	
	public NewsWithIconAdapter(Context context, ArrayList<VONews> newsList){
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
			viewHolder = new NewsWithIconViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.news_item, null);
			viewHolder.titleView = (TextView) convertView.findViewById(R.id.news_title);
			viewHolder.contentView = (TextView) convertView.findViewById(R.id.news_content);
			viewHolder.iconView = (ImageView) convertView.findViewById(R.id.news_icon);
			viewHolder.timeView = (TextView) convertView.findViewById(R.id.news_time);
			viewHolder.imageFrame = (FrameLayout) convertView.findViewById(R.id.image_framelayout);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (NewsWithIconViewHolder) convertView.getTag();
		}
		
		// vo.type must be numeric. Types other than 1, 2 and 3 leave the icon and title as the row
		// already had them.
		switch(Integer.parseInt(vo.type)){
			case 1:
				viewHolder.iconView.setImageResource(R.drawable.xiaoxi_4);
				viewHolder.titleView.setText("系统信息");
				break;
			case 2:
				viewHolder.iconView.setImageResource(R.drawable.xiaoxi_1);
				viewHolder.titleView.setText("新品推荐");
				break;
			case 3:
				viewHolder.iconView.setImageResource(R.drawable.xiaoxi_5);
				viewHolder.titleView.setText("个人消息");
				break;
		}
		// Status "0" marks unread. Each such bind adds one new red-point ImageView to imageFrame.
		if("0".equals(vo.status))
			addRedPoint(viewHolder.imageFrame);
		viewHolder.contentView.setText(vo.content);
		// Time formatting is delegated to DateFormatUtil with the raw send_time string.
		viewHolder.timeView.setText(DateFormatUtil.formatDateTime(vo.send_time));
		return convertView;
	}
	
	/**
	 * 向图片容器添加一个红点，标记未读消息
	 */
	private void addRedPoint(final FrameLayout imageFrame){
		ImageView icon = new ImageView(context);
		icon.setImageResource(R.drawable.redpoint);
		android.widget.FrameLayout.LayoutParams framelayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		// These sizes and margins are raw pixels, not dp, so the dot's size and offset vary with
		// screen density.
		framelayoutParams.height = 30;
		framelayoutParams.width = 30;
		framelayoutParams.setMargins(154, 24, 0, 0);
		
		// FrameLayout draws later children on top, so the dot sits above the icon.
		imageFrame.addView(icon, framelayoutParams);
		
	}
	
	private class NewsWithIconViewHolder{
		TextView titleView;
		TextView contentView;
		ImageView iconView;
		TextView timeView;
		FrameLayout imageFrame;
	}
	
}
