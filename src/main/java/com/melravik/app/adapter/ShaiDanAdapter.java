/*
 * Feeds the list of VOShaiDanRecord posts. Each row shows a poster name, titles, period, time,
 * content, counts, a round-cropped avatar and a grid of photos, and it wires click listeners for
 * the name, avatar and send button. Rows are recycled through a ViewHolder in the view tag. The
 * holder and comment fields are package-visible so that CommentSendClickListener can read and
 * write them. While rows near the end of the list are bound, getView calls the LoadMoreListener so
 * the next page can be fetched.
 */
package com.melravik.app.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.melravik.app.BaseApplication;
import com.melravik.app.R;
import com.melravik.app.config.AppConfig;
import com.melravik.app.model.VOShaiDanRecord;
import com.melravik.app.util.DateFormatUtil;
import com.melravik.app.widget.CircleCropTransform;

import java.util.ArrayList;
import java.util.List;

/**
 * 晒单界面主界面列表项Adapter
 */
public class ShaiDanAdapter extends BaseAdapter {

	private List<VOShaiDanRecord> records;
	Context context;
	/**
	 * Set to the holder of the row bound last; CommentSendClickListener falls back to its
	 * commentEdit when it cannot find one in the clicked row.
	 */
	ViewHolder holder;
	/**
	 * commentId and commentContent are written by CommentSendClickListener when a send button is
	 * clicked.
	 */
	String commentId;
	String commentContent;
	private ListView listView;

	int pendingIndex = 0;
	private LoadMoreListener loadMoreListener = null;

	public interface LoadMoreListener {
		public void onReachEnd(final Integer index);
	}

	public ShaiDanAdapter(final Context context, final ListView listView, final List<VOShaiDanRecord> records, final LoadMoreListener loadMoreListener) {
		this.records = records;
		this.context = context;
		this.listView = listView;
		this.loadMoreListener = loadMoreListener;
		// Overwrites the earlier assignment so that a null list becomes an empty one and getCount
		// returns 0.
		this.records = (null == records) ? new ArrayList<VOShaiDanRecord>() : records;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		final VOShaiDanRecord record = records.get(position);
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.duobao_shaidan_listview_item, null);
			holder.userName = (TextView) convertView.findViewById(R.id.text_username);
			holder.titleText = (TextView) convertView.findViewById(R.id.text_title);
			holder.productNameText = (TextView) convertView.findViewById(R.id.text_productname);
			holder.qihaoText = (TextView) convertView.findViewById(R.id.text_qihao);
			holder.contentText = (TextView) convertView.findViewById(R.id.text_content);
			holder.timeText = (TextView) convertView.findViewById(R.id.text_time);
			holder.photoView = (ImageView) convertView.findViewById(R.id.imageview);
			holder.starText = (TextView) convertView.findViewById(R.id.button_star);
			holder.commentText = (TextView) convertView.findViewById(R.id.button_comment);
			holder.photoGrid = (GridView) convertView.findViewById(R.id.listview_item_gridview);
			holder.commentEdit = (EditText) convertView.findViewById(R.id.edit_pinglun_content);
			holder.sendButton = (Button) convertView.findViewById(R.id.text_send);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// A null user name leaves the recycled text as it was. An empty one falls back to the
		// mobile with its middle masked, so "12345678901" gives "123****8901". The mask keeps
		// indexes 0 to 2 and everything from index 7, so the mobile needs at least 7 characters.
		if (null != record.sd_username) {
			if (!record.sd_username.equals("")) {
				holder.userName.setText(record.sd_username);
			} else {
				if (!record.sd_mobile.equals("")) {
					holder.userName.setText(record.sd_mobile.substring(0, 3) + "****" + record.sd_mobile.substring(7));
				}
			}
		}
		
		holder.userName.setOnClickListener(new UserNameClickListener(this, record));

		//设置评论发送点击事件
		holder.sendButton.setOnClickListener(new CommentSendClickListener(this, record));
		holder.titleText.setText(Html.fromHtml(record.sd_title));
		holder.productNameText.setText(Html.fromHtml(record.title));
		holder.qihaoText.setText(Html.fromHtml("期号：&nbsp;" + record.sd_qishu));
		holder.timeText.setText(DateFormatUtil.formatTime(record.sd_time));
		holder.contentText.setText(Html.fromHtml(record.sd_content));
		holder.starText.setText(record.sd_zhan);
		holder.commentText.setText(Html.fromHtml("<string>" + record.sd_ping + "</string>"));
		//头像
		String uhead = "";
		if (TextUtils.isEmpty(records.get(position).sd_photo)) {
			uhead = "";
		} else if (records.get(position).sd_photo.contains("http://") || records.get(position).sd_photo.contains("https://")) {
			uhead = records.get(position).sd_photo;
		} else {
			uhead = AppConfig.IMAGE_URL_PREFIX + records.get(position).sd_photo;
		}
		// Glide is given the application context rather than the row's context. It shows the
		// loading drawable until the image arrives and icon_default on error, and crops the result
		// to a circle.
		Glide.with(BaseApplication.getInstance().getApplicationContext())
				.load(uhead)
				.fitCenter()
				.placeholder(R.drawable.loading)
				.error(R.drawable.icon_default).dontAnimate()
				.transform(new BitmapTransformation[]{new CircleCropTransform(context)})
				.into(holder.photoView);
		
		//头像监听
		holder.photoView.setOnClickListener(new UserAvatarClickListener(this, record));

		// The record's URL list is cleared first so that rebinding the same row does not append
		// duplicates. sd_photolist is split on ";" and empty parts are skipped, so "a.jpg;;b.jpg"
		// yields a.jpg and b.jpg.
		record.image_url_list.clear();
		String photolist = record.sd_photolist;
		if (null != photolist && !photolist.equals("")) {
			String[] photos = photolist.split(";");
			for (int i = 0; i < photos.length; i++) {
				String photo = photos[i];
				if (photo.length() > 0) {
					record.image_url_list.add(photo);
				}
			}
		}
		if (null != records && null != holder.photoGrid) {
			// A new grid adapter is created on every bind, wrapping the record's own URL list.
			ShaiDanImageGridAdapter adapter = new ShaiDanImageGridAdapter(context, record.image_url_list);
			holder.photoGrid.setAdapter(adapter);
		}

		//listview滚动到最后一行加载下一页信息
		int lastVisiblePosition = listView.getLastVisiblePosition();
		// With 20 rows, a last visible position of 18 or 19 calls onReachEnd with the position
		// being bound, not the last visible one. Each getView call inside that window fires it
		// again, so the listener must cope with repeated calls, and it must not be null.
		if (this.getCount() - 2 <= lastVisiblePosition && lastVisiblePosition <= this.getCount()) {
			loadMoreListener.onReachEnd(position);
		}
		return convertView;
	}

	static class ViewHolder {
		TextView userName;
		TextView titleText;
		TextView productNameText;
		TextView qihaoText;
		TextView contentText;
		TextView timeText;
		TextView starText;
		/**
		 * 显示晒单获得的评论数量.
		 */							 
		TextView commentText;
		ImageView photoView;
		Button sendButton;
		EditText commentEdit;
		GridView photoGrid;
		ArrayList<String> imageUrls = new ArrayList<String>();
	}

}
