/*
 * Feeds a ListView with account-detail records, inflating one row layout that holds both a
 * spending block and a gain block and showing only the block that matches each record's type. Each
 * bind turns the record's time string into a millisecond timestamp, formats it as date plus time,
 * and renders the amount as styled HTML. While binding, the adapter checks how close the list's
 * last visible row is to the end and calls the NearEndListener when it is within two rows.
 */
package com.melravik.app.adapter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melravik.app.Activity_MyDuoBaoBi;
import com.melravik.app.R;
import com.melravik.app.model.VOAccountDetail;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 我的夺宝币-明细
 *
 */
public class AccountDetailAdapter extends BaseAdapter {
	private List<VOAccountDetail> details = new ArrayList<VOAccountDetail>();
	private Activity_MyDuoBaoBi activity;
	private ListView listView;
	/**
	 * Reassigned on every getView call to the holder of the row being bound, so it only carries
	 * state within that one call.
	 */
	private ViewHolder holder;
	private NearEndListener listener = null;
	public AccountDetailAdapter(Activity_MyDuoBaoBi activity, ListView listView,List<VOAccountDetail> details, NearEndListener listener) {
		this.details = details;
		this.activity = activity;
		this.listView = listView;
		this.listener = listener;
		// A null list becomes an empty one, so getCount returns 0 instead of failing.
		this.details = details == null ? new ArrayList<VOAccountDetail>()
				: details;
	}

	@Override
	public int getCount() {
		return details.size();
	}

	@Override
	public Object getItem(int position) {
		return details.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int pos, View view, ViewGroup parent) {
		VOAccountDetail vo = details.get(pos);
		if (view == null) {
			holder = new ViewHolder();
			view = LayoutInflater.from(activity).inflate(
					R.layout.my_indiana_item, null);
			
			holder.spendTime = (TextView) view.findViewById(R.id.item_time);  //夺宝币消费
			holder.spendValue = (TextView) view.findViewById(R.id.item_value);
			
			holder.spendLayout = (LinearLayout)view.findViewById(R.id.linera_xiaofei);
			holder.gainLayout = (LinearLayout)view.findViewById(R.id.linera_huoqu);
			
			holder.gainTime = (TextView) view.findViewById(R.id.item_time_huoqu);  //夺宝币获取
			holder.gainSource = (TextView) view.findViewById(R.id.item_from_huoqu);
			
			holder.gainValue = (TextView) view.findViewById(R.id.item_value_huoqu);
			
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		
		// Builds a millisecond string. A value with a dot has the dot removed, so "1500000000.123"
		// becomes "1500000000123". A value without a dot is taken as seconds and gets "000"
		// appended, so "1500000000" becomes "1500000000000". The dotted form only yields
		// milliseconds when exactly three digits follow the dot.
		StringBuffer tm = new StringBuffer();
		String t = vo.time.toString();
		
		if(t.contains(".")){
			tm.append(t.replace(".", ""));
		}else{
			tm.append(t).append("000");
		}
		
		Date date = new Date(Long.parseLong(tm.toString()));

		// SimpleDateFormat formats in the device's default time zone.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

		SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm:ss");// 24小时制

		String ymd = sdf.format(date);// 年月日

		String hms = sdf2.format(date);// 时分秒
		
		// Type "-1" shows the spending block and "1" shows the gain block. Any other type changes
		// neither block.
		if(vo.type.equals("-1")){  //消费
			holder.spendLayout.setVisibility(View.VISIBLE);
			holder.gainLayout.setVisibility(View.GONE);
			holder.spendTime.setText(ymd + " " + hms); //时间
			// Html.fromHtml turns the font tag into a colored span, so only the signed amount is
			// colored and the currency word after the non-breaking space is not.
			holder.spendValue.setText(Html.fromHtml("<font color='#9BCD9B'>-"+vo.money+"</font>&nbsp;夺宝币")); //消费金额
		}else if(vo.type.equals("1")){  //获取
			holder.spendLayout.setVisibility(View.GONE);
			holder.gainLayout.setVisibility(View.VISIBLE);
			holder.gainTime.setText(ymd + " " + hms);  //夺宝币获取
			holder.gainSource.setText(vo.content);  //获取来源
			holder.gainValue.setText(Html.fromHtml("<font color='#ff0000'>+"+vo.money+"</font>&nbsp;夺宝币")); //获取数量
		}
		
		// With 20 rows, a last visible position from 18 through 20 fires the callback. Every row
		// bound while the list is in that range fires it again, so the listener may get several
		// calls for one scroll.
		int lastPosition = listView.getLastVisiblePosition();
		if ((getCount() - 2 <= lastPosition && lastPosition <= getCount())) {
			listener.onNearEnd(pos);
		}
		return view;
	}

	private static class ViewHolder {
		TextView spendTime;
		TextView spendValue;
		
		LinearLayout spendLayout;
		LinearLayout gainLayout;
		
		TextView gainTime;
		TextView gainSource;

		TextView gainValue;
	}

	/**
	 * Receives the position of the row that was being bound when the end of the list came near.
	 */
	public interface NearEndListener {
		public void onNearEnd(Integer position);
	}
}
