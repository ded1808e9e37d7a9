/*
 * Binds a list of VOHuodong events to rows that show an image, a coloured title, a status and a
 * subtitle, with a click listener on each row. Each bind loads the image with Glide and again with
 * ImageDisplayer, and sizes it from the item's width and height. It calls OnNearEndListener when
 * the ListView's last visible row is within two of the end.
 */
package com.melravik.app.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melravik.app.BaseApplication;
import com.melravik.app.R;
import com.melravik.app.model.VOHuodong;
import com.melravik.app.util.DensityUtil;
import com.king.photo.util.ImageDisplayer;

import java.util.ArrayList;
import java.util.List;

public class HuodongAdapter extends BaseAdapter {

	List<VOHuodong> items;
	Context context;
	private ListView listView;
	private ViewHolder holder;
	
	/**
	 * 定义一个定位距离最后条目距离
	 * Activity活动页面接口回调
	 */
	public interface OnNearEndListener {
        public void onNearEnd(Integer pos);
    }
    /**
     * getView calls this listener without a null check, so callers must pass one.
     */
    private OnNearEndListener listener = null;
	private static class ViewHolder {
		LinearLayout button;
		ImageView icon;
		TextView title;
		TextView status;
		TextView subtitle;
	}
    
	public HuodongAdapter(Context context, ListView listView, List<VOHuodong> items, OnNearEndListener listener) {
		super();
		this.items = items;
		this.context = context;
		this.listView = listView;
		this.listener = listener;
		// items is never null after construction, because a null list is replaced with an empty
		// one.
		if(items==null){
			this.items = new ArrayList<VOHuodong>();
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
			convertView = LayoutInflater.from(context).inflate(R.layout.huodong_listview_item, null);
			holder.button = (LinearLayout) convertView.findViewById(R.id.huodong_item_button);
			holder.icon = (ImageView) convertView.findViewById(R.id.imageview);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.status = (TextView) convertView.findViewById(R.id.status);
			holder.subtitle = (TextView) convertView.findViewById(R.id.subtitle);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		String img_url = items.get(position).image_src;
		Glide.with(BaseApplication.getInstance().getApplicationContext())
				.load(img_url)
				.fitCenter()
				.placeholder(R.drawable.loading)
				.error(R.drawable.noimage)
				.dontAnimate()
				.into(holder.icon);

		ImageDisplayer displayer = new ImageDisplayer(context);
		ViewGroup.LayoutParams params = holder.icon.getLayoutParams();
		// The width in dp keeps the image's aspect ratio at a fixed height of 110 dp; e.g. 300×150
		// gives 110*300/150 = 220. parseInt throws on sizes that are not numbers, and a zero
		// height throws ArithmeticException.
		int width = 110 * Integer.parseInt(items.get(position).image_width) / Integer.parseInt(items.get(position).image_height);
		int height = 110;
		// After conversion to pixels, the 110 dp value goes to params.height and the derived value
		// goes to params.width.
		int newWidth = DensityUtil.dip2px(context, height);
		int newHeight = DensityUtil.dip2px(context, width);
		params.height = newWidth;// 自适应相应
		params.width = newHeight;
		holder.icon.setLayoutParams(params);
		displayer.display(items.get(position).image_src, holder.icon);
		// Each field is wrapped in a font tag so Html.fromHtml renders it in a fixed colour; any
		// markup inside the field is interpreted as well.
		holder.title.setText(Html.fromHtml("<font color = '#ffcc33'>" + items.get(position).title + "</font>"));
		holder.status.setText(Html.fromHtml("<font color = '#ffffff'>" + items.get(position).status + "</font>"));
		holder.subtitle.setText(Html.fromHtml("<font color = '#999999'>" + items.get(position).subtitle + "</font>"));
		holder.button.setOnClickListener(new HuodongClickListener(this, position));
		int lastVisibleItemPosition = this.listView.getLastVisiblePosition();
		// Fires when the last visible row is one of the final two; e.g. with 10 items, a last
		// visible row of 8 or 9 triggers it. The row passed is the one being bound, not the last
		// visible one.
		if (this.getCount() - 2 <= lastVisibleItemPosition && lastVisibleItemPosition <= this.getCount()) {
            this.listener.onNearEnd(position);
        }
		return convertView;
	}
	
}
