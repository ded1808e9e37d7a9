/*
 * Shows a list of RedPackageActivity.RedPackage records. Each row has a name, a face value in HTML
 * colours, a validity range and a look chosen by the status code. The list can be swapped through
 * setData, which triggers a redraw. getView reuses rows through a ViewHolder kept in the view tag,
 * then sets the fields from the record at that position.
 */
package com.melravik.app.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melravik.app.R;
import com.melravik.app.RedPackageActivity;
import com.melravik.app.util.DateFormatUtil;

import java.util.List;

/**
 *
 * 红包记录list
 */
public class RedPackageAdapter extends BaseAdapter {

	LayoutInflater inflater;
	private List<RedPackageActivity.RedPackage> redPackages;

	private Context context;
	public String tag;

	public RedPackageAdapter(Context context, List<RedPackageActivity.RedPackage> redPackages) {
		inflater = LayoutInflater.from(context);

		this.context = context;
		this.redPackages = redPackages;
	}

	@Override
	public int getCount() {
		return redPackages.size();
	}

	@Override
	public Object getItem(int position) {
		return redPackages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Replaces the backing list and calls notifyDataSetChanged so the attached list view asks for
	 * fresh rows.
	 */
	public void setData(List<RedPackageActivity.RedPackage> redPackages) {
		this.redPackages = redPackages;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.redpackage_item, null);
			holder = new ViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.img);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.num = (TextView) convertView.findViewById(R.id.num);
			holder.price = (TextView) convertView.findViewById(R.id.price);
			holder.date = (TextView) convertView.findViewById(R.id.date);
			holder.useView = convertView.findViewById(R.id.use);
			holder.usedImage = (ImageView) convertView.findViewById(R.id.used_or_shixiao);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final RedPackageActivity.RedPackage redPackage = redPackages.get(position);
		String status = redPackage.status;
		holder.name.setText(redPackage.name);
		holder.price.setText(Html.fromHtml("<font color=\"#999999\">面额:</font><font color=\"#ff0000\">" + redPackage.money + "夺宝币</font>"));
		// Both bounds pass through DateFormatUtil.formatDate and are joined with 至 between them.
		holder.date.setText("有效期:" + DateFormatUtil.formatDate(redPackage.sy_shengxiao_time) + " 至 " + DateFormatUtil.formatDate(redPackage.sy_shixiao_time));
		// A non-empty money value is shown in opaque grey 0xffb8b8b8; a null or empty value shows
		// no text and sets the colour 0xfffda026.
		if (redPackage.money!=null && !redPackage.money.equals("")) {
			holder.num.setText(redPackage.money );
			holder.num.setTextColor(0xffb8b8b8);
		} else {
			holder.num.setText("");
			holder.num.setTextColor(0xfffda026);
		}
		// Status "1" and "4" use the light background with the used marker hidden, and only "1"
		// shows the use view. Status "2" and "3" use the dark background, hide the use view and
		// show the marker, and "3" also sets the marker to the used icon. Other codes change none
		// of these three views.
		if (status.equals("1")) {
			holder.image.setImageResource(R.drawable.red_package_bg);
			holder.usedImage.setVisibility(View.GONE);
			holder.useView.setVisibility(View.VISIBLE);
		} else if (status.equals("4")) {
			holder.usedImage.setVisibility(View.GONE);
			holder.image.setImageResource(R.drawable.red_package_bg);
			holder.useView.setVisibility(View.GONE);
		} else if (status.equals("2")) {
			holder.image.setImageResource(R.drawable.red_package_bgdark);
			holder.useView.setVisibility(View.GONE);
			holder.usedImage.setVisibility(View.VISIBLE);
		} else if (status.equals("3")) {
			holder.image.setImageResource(R.drawable.red_package_bgdark);
			holder.useView.setVisibility(View.GONE);
			holder.usedImage.setVisibility(View.VISIBLE);
			holder.usedImage.setImageResource(R.drawable.used_icon);
		}

		return convertView;
	}


	class ViewHolder {
		ImageView image;
		TextView name;
		TextView num;
		TextView price;
		TextView date;
		View useView;
		ImageView usedImage;
	}
}
