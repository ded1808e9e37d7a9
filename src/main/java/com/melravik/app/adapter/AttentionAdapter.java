/*
 * Binds followed products to list rows that show a thumbnail, the title, the participant counts, a
 * progress bar with a percentage, and a button that adds the product to the local cart through
 * CartDao. An add also bumps the cart count kept as a string in Activity_Tab.defaultTabIndex,
 * broadcasts that count, and shows a toast after a short delay. When a row is bound near the end
 * of the list, the adapter calls the cart listener's onItemChanged so the caller can react.
 */
package com.melravik.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melravik.app.Activity_Tab;
import com.melravik.app.R;
import com.melravik.app.config.AppConfig;
import com.melravik.app.database.CartDao;
import com.melravik.app.model.VOProduct;
import com.squareup.picasso.Picasso;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

import toast.widget.core.AppToast;

public class AttentionAdapter extends BaseAdapter {

	private static final String TAG = null;
	private CartListAdapter.OnItemChangedListener listener = null;
	private Context context;
	/**
	 * Held by reference as passed in; a null list makes getCount fail.
	 */
	List<VOProduct> products;
	private ListView listView;
	
	public AttentionAdapter(Context context, List<VOProduct> products,ListView listView, CartListAdapter.OnItemChangedListener listener) {
		this.context = context;
		this.products = products;
		this.listView = listView;
		this.listener = listener;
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
	public View getView(final int pos, View convertView, ViewGroup parent) {
		ViewHolder holder;
		VOProduct product=products.get(pos);
		if (convertView == null) {
			holder = new ViewHolder();
			convertView=LayoutInflater.from(context).inflate(R.layout.my_attention_item, null);
			holder.icon=(ImageView) convertView.findViewById(R.id.my_attention_icon);
			holder.tenYuanTag=(ImageView) convertView.findViewById(R.id.image_tenyuan);
			holder.progressBar=(ProgressBar) convertView.findViewById(R.id.my_attention_progressbar);
			holder.name=(TextView) convertView.findViewById(R.id.my_attention_name);
			holder.progress=(TextView) convertView.findViewById(R.id.my_attention_jindu);
			holder.total=(TextView) convertView.findViewById(R.id.my_attention_count);
			holder.remain=(TextView) convertView.findViewById(R.id.my_attention_remain);
			holder.joined=(TextView) convertView.findViewById(R.id.my_attention_join);
			holder.addButton=(TextView) convertView.findViewById(R.id.my_attention_button);
			convertView.setTag(holder);
		}else {
			holder=(ViewHolder) convertView.getTag();
		}
		//判断是否是10元区
		int quyu_multiple = (int) Double.parseDouble(product.increasing_price); 
		// increasing_price is parsed as a double and truncated, so "10.00" gives 10. A value of 1
		// hides the ten-yuan tag and 10 shows it. Other values leave the tag as the recycled row
		// had it.
		if(quyu_multiple == 1){   //1元区
			holder.tenYuanTag.setVisibility(View.GONE);
		}else if(quyu_multiple == 10){  //10元区
			holder.tenYuanTag.setVisibility(View.VISIBLE);
		}
		// A thumb that already contains an http or https scheme is used as is. Any other thumb is
		// treated as a path and prefixed with AppConfig.imageUrlPrefix. Picasso shows the loading
		// drawable until the image arrives and noimage if the load fails.
		String icon = (products.get(pos).thumb.contains("http://") || products.get(pos).thumb.contains("https://")) ? products.get(pos).thumb : AppConfig.imageUrlPrefix + products.get(pos).thumb;
		Picasso.with(context).load(icon)
		.placeholder(R.drawable.loading)
		.error(R.drawable.noimage).into(holder.icon);
		// An empty total falls back to a maximum of 100 and an empty joined count to 0.
		// Non-numeric text throws NumberFormatException.
		holder.progressBar.setMax(products.get(pos).zong_renshu.equals("") ? 100 : Integer.valueOf(products.get(pos).zong_renshu));
		holder.progressBar.setProgress(products.get(pos).canyu_renshu.equals("") ? 0 : Integer.valueOf(products.get(pos).canyu_renshu));
		holder.name.setText(Html.fromHtml("<font> " + products.get(pos).title
				+ "</font>"));
		holder.total.setText("总需:" + products.get(pos).zong_renshu + "人次");
		holder.joined.setText(Html.fromHtml("本期参与<font color='#ff0000'> " + products.get(pos).canyu_renshu
				+ "</font>人次"));
		holder.remain.setText(Html.fromHtml("剩余:<font color = '#ff0000'>"
				+ products.get(pos).shengyu_renshu + "</font>人次"));
		// Empty counts use the same fallbacks as the progress bar, and the total is integer-only. The ratio is rounded down:
		// 199 of 200 gives 0.995, shown as "99%", so 100% appears only when full.
		double quyu_jindu=(products.get(pos).canyu_renshu.equals("") ? 0 : Double.valueOf(products.get(pos).canyu_renshu)) / (products.get(pos).zong_renshu.equals("") ? 100 : Integer.parseInt(products.get(pos).zong_renshu));
		// The percent pattern multiplies by 100 before formatting, so 0.5 prints as "50%".
		DecimalFormat df = new DecimalFormat("0%");
		df.setRoundingMode(RoundingMode.DOWN);
		String quyu_jindu_result = df.format(quyu_jindu);
		holder.progress.setText(Html.fromHtml("开奖进度:&nbsp;&nbsp;<font color = '#ff0000'>" + quyu_jindu_result + "</font>"));
		// The listener captures this bind's final pos. Because a new one is set on every bind, a
		// recycled row adds the product it currently shows.
		holder.addButton.setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View view) {
				addToCart(products.get(pos));
			}
		});
		// Near-end check: with 10 rows, a last visible position from 8 through 10 triggers the
		// callback for each row bound.
		int lastPosition = listView.getLastVisiblePosition();
		if ((getCount() - 2 <= lastPosition && lastPosition <= getCount())) {
			listener.onItemChanged(pos);
		}
		return convertView;
	}
	//加入清单
		private void addToCart(VOProduct vo) {
			// Every numeric field is parsed here, so one blank or non-numeric value throws before
			// anything is stored. The date argument casts currentTimeMillis to int, which keeps
			// only its low 32 bits.
			CartDao dao = new CartDao(context);
			int shengyu_renshu=Integer.parseInt(vo.shengyu_renshu.trim());  //剩余值
			int path = (int) Double.parseDouble(vo.increasing_price);
			int init_count = (int) Double.parseDouble(vo.init_count);  
			String canyu_renshu_zong = vo.zong_renshu.trim(); 
			long pid = dao.addProduct(Integer.parseInt(vo.pid), vo.thumb, vo.title, (int)Double.parseDouble(vo.money), Integer.parseInt(vo.shengyu_renshu), (int)System.currentTimeMillis(),  //生成清单日期
					Integer.parseInt(vo.zong_renshu),Integer.parseInt(vo.qishu), Integer.parseInt(vo.sid), init_count, (int)Double.parseDouble(vo.increasing_price), Integer.parseInt(vo.canyuqishu),Integer.parseInt(vo.support_duoqi));
			showToast("添加到清单成功");
			// The cart count goes up only when addProduct returns an id other than the product's
			// pid; for example "2" becomes "3". The count is broadcast either way.
			if (pid != Integer.parseInt(vo.pid)) {
				Activity_Tab.defaultTabIndex = "" + (Integer.parseInt(Activity_Tab.defaultTabIndex) + 1);
			}
			sendCartCountBroadcast(Activity_Tab.defaultTabIndex);
			Activity_Tab.fromClearTop = true;
		}
		/**
		 * Receivers registered for this action string read the count as a String extra under
		 * "count".
		 */
		public void sendCartCountBroadcast(String cartCount) {
			Intent broadcast = new Intent("com.melravik.broadcast.cart.count");
			broadcast.putExtra("count", cartCount);
			context.sendBroadcast(broadcast);
		}
		/**
		 * 吐司
		 */
		public void showToast(String text) {
			// The context must be an Activity, or this cast throws. The toast is attached to the
			// content view and offset by half that view's height.
			ViewGroup v = (ViewGroup) ((Activity) context).getWindow()
					.getDecorView().findViewById(android.R.id.content);
			AppToast toast = new AppToast(context, v)
					.setText(text)
					.setTextColor(Color.BLACK)
					.setBackgroundColor(Color.argb(177, 255, 212, 0)).setOffsetY(v.getHeight() / 2).
					create();
			
			// The Handler binds to the calling thread's looper, so this needs a thread with a
			// Looper, such as the UI thread that handles the click. The toast appears 500 ms
			// later.
			final AppToast pending = toast;
			Handler h = new Handler();
			h.postDelayed(new Runnable() {
				@Override
				public void run() {
					AppToast toast = pending;
					toast.show();
				}
			}, 500);
		}
	
	private static class ViewHolder {
		ImageView icon;
		ImageView tenYuanTag;
		ProgressBar progressBar;
		TextView name;
		TextView progress;
		TextView total;
		TextView remain;
		TextView joined;
		TextView addButton;
		
	}
}
