/*
 * ListView adapter for won products in R.layout.obtaincommodity_listview_item rows. Each getView
 * fills the title, period, participation count, total needed, lucky code and end time, and loads
 * the thumbnail. It also binds two click listeners that read this adapter's context and products
 * fields to open detail screens. When currentUserCode equals winnerCode, one of six status buttons
 * is shown according to go_status; otherwise the status and detail buttons are hidden. Like
 * ProductListAdapter, it calls the LoadMoreListener when a row is bound near the end of the list.
 */
package com.melravik.app.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melravik.app.BaseApplication;
import com.melravik.app.R;
import com.melravik.app.config.AppConfig;
import com.melravik.app.config.OrderStatusUtil;
import com.melravik.app.model.VOProduct;
import com.melravik.app.util.DateFormatUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品列表适配器。
 */
public class ProductWinnerAdapter extends BaseAdapter {

	private String currentUserCode;
	private String winnerCode;
	/**
	 * Package-private so WinnerDetailClickListener and ProductJieXiaoClickListener can start
	 * activities with it.
	 */
	Context context;
	/**
	 * Read by the click listeners at click time, using the position they stored.
	 */
	List<VOProduct> products;
	private LoadMoreListener listener = null;
	private ListView listView;
	
	public interface LoadMoreListener {
		void onLoadMore(Integer position);
	}

	/**
	 * products is assigned first and then replaced with an empty list if null, so getCount sees an
	 * empty list rather than null.
	 */
	public ProductWinnerAdapter(Context context, ListView listView, List<VOProduct> products, LoadMoreListener listener, String currentUserCode, String winnerCode) {
		this.products = products;
		this.context = context;
		this.listView = listView;
		this.listener = listener;
		this.currentUserCode = currentUserCode;
		this.winnerCode = winnerCode;
		if (products == null) {
			this.products = new ArrayList<>();
		}
	}

	@Override
	public int getCount() {
		return products.size();
	}

	@Override
	public Object getItem(int position) {
		return products.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * View优化
	 */
	private WinnerViewHolder viewHolder;
	/**
	 * The holder field is reassigned on each call, so it only refers to the row currently being
	 * bound.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Each new row is inflated once, and every child view is cached in its tag for reuse.
		if(convertView == null){
			viewHolder = new WinnerViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.obtaincommodity_listview_item, null);
			viewHolder.titleView = (TextView) convertView.findViewById(R.id.text);
			viewHolder.periodView = (TextView) convertView.findViewById(R.id.text_qishu);
			viewHolder.totalCountView = (TextView) convertView.findViewById(R.id.text_zongxu);
			viewHolder.status0Button = (Button) convertView.findViewById(R.id.text_status0);
			viewHolder.status1Button = (Button) convertView.findViewById(R.id.text_status1);
			viewHolder.status2Button = (Button) convertView.findViewById(R.id.text_status2);
			viewHolder.status3Button = (Button) convertView.findViewById(R.id.text_status3);
			viewHolder.status4Button = (Button) convertView.findViewById(R.id.text_status4);
			viewHolder.status5Button = (Button) convertView.findViewById(R.id.text_status5);
			viewHolder.detailButton = (Button) convertView.findViewById(R.id.text_chakan);
			viewHolder.descriptionView = (TextView) convertView.findViewById(R.id.text2);
			viewHolder.endTimeView = (TextView) convertView.findViewById(R.id.text3);
			viewHolder.statusView = (TextView) convertView.findViewById(R.id.text_status);
			viewHolder.companyView = (TextView) convertView.findViewById(R.id.text_company);
			viewHolder.companyCodeView = (TextView) convertView.findViewById(R.id.text_company_code);
			viewHolder.participationView = (TextView) convertView.findViewById(R.id.text_canyu);
			viewHolder.luckyCodeView = (TextView) convertView.findViewById(R.id.q_user_code);
			viewHolder.statusLayout = (LinearLayout) convertView.findViewById(R.id.linearLayout_status);
			viewHolder.imageView = (ImageView) convertView.findViewById(R.id.imageview);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (WinnerViewHolder) convertView.getTag();
		}
		
		// currentUserCode must be non-null. The result does not depend on the row, so every row
		// takes the same branch.
		if(currentUserCode.equals(winnerCode)){
			// go_status must be an integer string. Each case sets its own button's text from
			// OrderStatusUtil and shows only that button. A value outside 0–5 leaves all six as
			// they were, which on a recycled row is the previous item's state.
			switch(Integer.parseInt(products.get(position).go_status)){
				case 0:
					viewHolder.status0Button.setText(OrderStatusUtil.getStatusText("" + products.get(position).go_status));
					viewHolder.status0Button.setVisibility(View.VISIBLE);
					viewHolder.status1Button.setVisibility(View.GONE);
					viewHolder.status2Button.setVisibility(View.GONE);
					viewHolder.status3Button.setVisibility(View.GONE);
					viewHolder.status4Button.setVisibility(View.GONE);
					viewHolder.status5Button.setVisibility(View.GONE);
					break;
				case 1:
					viewHolder.status1Button.setText(OrderStatusUtil.getStatusText("" + products.get(position).go_status));
					viewHolder.status0Button.setVisibility(View.GONE);
					viewHolder.status1Button.setVisibility(View.VISIBLE);
					viewHolder.status2Button.setVisibility(View.GONE);
					viewHolder.status3Button.setVisibility(View.GONE);
					viewHolder.status4Button.setVisibility(View.GONE);
					viewHolder.status5Button.setVisibility(View.GONE);
					break;
				case 2:
					viewHolder.status2Button.setText(OrderStatusUtil.getStatusText("" + products.get(position).go_status));
					viewHolder.status0Button.setVisibility(View.GONE);
					viewHolder.status1Button.setVisibility(View.GONE);
					viewHolder.status2Button.setVisibility(View.VISIBLE);
					viewHolder.status3Button.setVisibility(View.GONE);
					viewHolder.status4Button.setVisibility(View.GONE);
					viewHolder.status5Button.setVisibility(View.GONE);
					break;
				case 3:
					viewHolder.status3Button.setText(OrderStatusUtil.getStatusText("" + products.get(position).go_status));
					viewHolder.status0Button.setVisibility(View.GONE);
					viewHolder.status1Button.setVisibility(View.GONE);
					viewHolder.status2Button.setVisibility(View.GONE);
					viewHolder.status3Button.setVisibility(View.VISIBLE);
					viewHolder.status4Button.setVisibility(View.GONE);
					viewHolder.status5Button.setVisibility(View.GONE);
					break;
				case 4:
					viewHolder.status4Button.setText(OrderStatusUtil.getStatusText("" + products.get(position).go_status));
					viewHolder.status0Button.setVisibility(View.GONE);
					viewHolder.status1Button.setVisibility(View.GONE);
					viewHolder.status2Button.setVisibility(View.GONE);
					viewHolder.status3Button.setVisibility(View.GONE);
					viewHolder.status4Button.setVisibility(View.VISIBLE);
					viewHolder.status5Button.setVisibility(View.GONE);
					break;
				case 5:
					viewHolder.status5Button.setText(OrderStatusUtil.getStatusText("" + products.get(position).go_status));
					viewHolder.status0Button.setVisibility(View.GONE);
					viewHolder.status1Button.setVisibility(View.GONE);
					viewHolder.status2Button.setVisibility(View.GONE);
					viewHolder.status3Button.setVisibility(View.GONE);
					viewHolder.status4Button.setVisibility(View.GONE);
					viewHolder.status5Button.setVisibility(View.VISIBLE);
					break;
			}
		}else{
			// Only this branch changes the detail button's visibility. The branch above leaves it
			// as the layout or a recycled row set it.
			viewHolder.detailButton.setVisibility(View.GONE);
			viewHolder.status0Button.setVisibility(View.GONE);
			viewHolder.status1Button.setVisibility(View.GONE);
			viewHolder.status2Button.setVisibility(View.GONE);
			viewHolder.status3Button.setVisibility(View.GONE);
			viewHolder.status4Button.setVisibility(View.GONE);
			viewHolder.status5Button.setVisibility(View.GONE);
		}
		// Html.fromHtml interprets the title's markup. The &nbsp; runs pad the labels.
		viewHolder.titleView.setText(Html.fromHtml(products.get(position).title));
		viewHolder.periodView.setText(Html.fromHtml("期&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;号：&nbsp;" + products.get(position).qishu));
		// gonumber and q_user_code are wrapped in font tags so Html.fromHtml draws them in red.
		viewHolder.participationView.setText(Html.fromHtml("本期已经参与&nbsp;<font color = '#ff0000'>" + products.get(position).gonumber + "</font>&nbsp;人次"));
		viewHolder.totalCountView.setText(Html.fromHtml("总需人次：&nbsp;&nbsp;" + products.get(position).zong_renshu + "人次"));
		viewHolder.luckyCodeView.setText(Html.fromHtml("幸运号码：&nbsp;<font color = '#ff0000'>" + products.get(position).q_user_code + "</font>"));
		// New listeners are made on every bind and capture this row's position, replacing those
		// from the row's previous item.
		viewHolder.detailButton.setOnClickListener(new WinnerDetailClickListener(this, position));
		viewHolder.imageView.setOnClickListener(new ProductJieXiaoClickListener(this, position));
		// q_end_time is passed unchanged; the formatting is done by DateFormatUtil.formatEndTime.
		String time = DateFormatUtil.formatEndTime(products.get(position).q_end_time);
		viewHolder.endTimeView.setText(time);
		String url = null;
		// Absolute http or https thumbs are used directly; others are resolved against
		// AppConfig.imageBaseUrl.
		if(products.get(position).thumb.contains("http://") || products.get(position).thumb.contains("https://")){
			url = products.get(position).thumb;
		}else{
			url = AppConfig.imageBaseUrl + products.get(position).thumb;
		}
		Glide.with(BaseApplication.getInstance().getApplicationContext())
				.load(url)
				.fitCenter()
				.placeholder(R.drawable.loading)
				.error(R.drawable.noimage)
				.dontAnimate()
				.into(viewHolder.imageView);
		// Same trigger as ProductListAdapter: with 10 items, a last visible position of 8, 9 or 10
		// calls onLoadMore with the bound position. listener must be non-null.
		int lastPosition = listView.getLastVisiblePosition();
		if (getCount() - 2 <= lastPosition && lastPosition <= getCount()) {
			listener.onLoadMore(position);
		}
		return convertView;
	}

	/**
	 * Holds every child view looked up when a row is inflated, so recycled rows need no
	 * findViewById.
	 */
	private static class WinnerViewHolder {
		TextView titleView;
		TextView totalCountView;
		TextView descriptionView;
		Button status0Button;
		Button status1Button;
		Button status2Button;
		Button status3Button;
		Button status4Button;
		Button status5Button;
		Button detailButton;
		TextView endTimeView;
		TextView periodView;
		ImageView imageView;
		TextView statusView;
		TextView companyView;
		TextView companyCodeView;
		TextView participationView;
		TextView luckyCodeView;
		LinearLayout statusLayout;
	}
	
}
