/*
 * ListView adapter for VOProduct items in R.layout.pay_listview_item rows. getView fills the
 * title, period, participation count and price from the product's string fields. It shows a marker
 * when increasing_price truncates to 10 and loads the thumbnail with Glide. It also calls the
 * supplied LoadMoreListener whenever a row is bound while the list's last visible position is
 * within two of the end.
 */
package com.melravik.app.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melravik.app.BaseApplication;
import com.melravik.app.R;
import com.melravik.app.config.AppConfig;
import com.melravik.app.model.VOProduct;
import com.zhaisoft.lib.utils.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品列表适配器。
 */
public class ProductListAdapter extends BaseAdapter {

	private Context context;
	private List<VOProduct> products;
	private ListView listView;
	/**
	 * Must be non-null whenever getView can reach the load-more check, since onLoadMore is called
	 * on it without a null test.
	 */
	private LoadMoreListener listener = null;

	public interface LoadMoreListener {
		void onLoadMore(Integer position);
	}

	public ProductListAdapter(Context context, ListView listView, List<VOProduct> products, LoadMoreListener listener) {
		this.context = context;
		this.listener = listener;
		this.listView = listView;
		// A null list becomes an empty one, so getCount returns 0 instead of throwing.
		if (products == null) {
			products = new ArrayList<>();
		}
		this.products = products;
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final VOProduct product = products.get(position);
		ProductListViewHolder viewHolder;
		if(convertView == null){
			viewHolder = new ProductListViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.pay_listview_item, null);
			viewHolder.titleView = (TextView) convertView.findViewById(R.id.text_title);
			viewHolder.periodView = (TextView) convertView.findViewById(R.id.text_qihao);
			viewHolder.priceView = (TextView) convertView.findViewById(R.id.text_price);
			viewHolder.joinCountView = (TextView) convertView.findViewById(R.id.text_canyurenci);
			viewHolder.imageView = (ImageView) convertView.findViewById(R.id.imageview);
			viewHolder.tenYuanIcon = (ImageView) convertView.findViewById(R.id.image_tenyuan);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ProductListViewHolder) convertView.getTag();
		}

		//设置文本
		viewHolder.titleView.setText(Html.fromHtml(products.get(position).title));
		viewHolder.periodView.setText(Html.fromHtml("期号：&nbsp;" + products.get(position).qishu));
		// count and canyuqishu must be integer strings. The shown total is their product: count
		// "3" and canyuqishu "5" give 已参与15人次.
		viewHolder.joinCountView.setText("已参与" + (Integer.parseInt(product.count) * Integer.parseInt(product.canyuqishu)) + "人次");
		// The same product again, here shown in red as the price; the factor of 1 changes nothing.
		viewHolder.priceView.setText(Html.fromHtml("共<font color = 'red'>" + (Integer.parseInt(product.count) * 1 * Integer.parseInt(product.canyuqishu)) + "</font>夺宝币"));

		//设置10元专区标识
		if((int)Double.parseDouble(product.increasing_price) == 10){
			viewHolder.tenYuanIcon.setVisibility(View.VISIBLE);
		}else{
			viewHolder.tenYuanIcon.setVisibility(View.GONE);
		}

		//设置图片
		String url = null;
		if(products.get(position).thumb.contains("http://") || products.get(position).thumb.contains("https://")){
			url = products.get(position).thumb;
		}else{
			url = AppConfig.imageBaseUrl + products.get(position).thumb;
		}
		// Glide is tied to the application context, so loads follow the application's lifecycle
		// rather than the hosting screen's.
		Glide.with(BaseApplication.getInstance().getApplicationContext())
				.load(url)
				.fitCenter()
				.placeholder(R.drawable.loading)
				.error(R.drawable.noimage)
				.dontAnimate()
				.into(viewHolder.imageView);
		Logger.d("ProductListAdapter","image.url=" + url);
		
		//加载更多
		int lastPosition = listView.getLastVisiblePosition();
		// With 20 items, a last visible position from 18 to 20 triggers the call. It runs on every
		// bind in that range, so onLoadMore can be called several times during one scroll and must
		// tolerate repeats.
		if(getCount() - 2 <= lastPosition && lastPosition <= getCount()){
			listener.onLoadMore(position);
		}
		 return convertView;
	}
	
	private static class ProductListViewHolder {
		TextView titleView;
		TextView periodView;
		ImageView imageView;
		TextView priceView;
		TextView joinCountView;
		ImageView tenYuanIcon;
	}
}
