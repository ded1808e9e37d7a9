/*
 * Lists the per-period entries of one multi-period participation. Each row shows the period as
 * HTML, a time, and a participant count. isMultiPeriod decides whether the time is shown raw or
 * passed through DateFormatUtil.formatTime, and whether the row's detail button is shown and
 * wired. The button's DuobaoMaClickListener reads this adapter's context and record when clicked,
 * so record has to be set before the user clicks. Binding near the end of the list calls the
 * DetailResultCallback.
 */
package com.melravik.app.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.melravik.app.Activity_Multiple_Takepart;
import com.melravik.app.Activity_Multiple_Takepart_Detail;
import com.melravik.app.R;
import com.melravik.app.model.VOMultiDetail;
import com.melravik.app.util.DateFormatUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 多期夺宝-详情
 */
public class MultiDetailAdapter extends BaseAdapter {

	private List<VOMultiDetail> details;
	HashMap<Integer, Boolean> checkedMap = new HashMap<Integer, Boolean>();
	Context context;
	private ListView listView;
	private ViewHolder holder;
	private Activity_Multiple_Takepart_Detail.DetailResultCallback listener = null;
	/**
	 * Set by the caller rather than the constructor, and read by DuobaoMaClickListener on each
	 * click; it stays null until assigned.
	 */
	public Activity_Multiple_Takepart.VOMultiGoRecord record;
	
	public MultiDetailAdapter(Context context, ListView listView,List<VOMultiDetail> vos, Activity_Multiple_Takepart_Detail.DetailResultCallback listener) {
		this.details = vos;
		this.context = context;
		this.listView = listView;
		this.listener = listener;
		// details already holds vos here, so this only swaps a null list for an empty one.
		this.details = details == null ? new ArrayList<VOMultiDetail>() : details;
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
	
	int pendingIndex = 0;

	@Override
	public View getView(int pos, View view, ViewGroup parent) {
		VOMultiDetail vo = details.get(pos);
		if(view == null){
			holder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.multiple_takepart_detail_listview_item, null);
			
			//期数
			holder.period = (TextView)view.findViewById(R.id.qishu);
			
			//时间
			holder.time = (TextView)view.findViewById(R.id.time);
			//人次
			holder.count = (TextView)view.findViewById(R.id.renci);
			
			//详情
			holder.detailButton = (TextView)view.findViewById(R.id.detail_btn);
			
			view.setTag(holder);
		}else{
			holder = (ViewHolder)view.getTag();
		}
		
		/*期数*/
		holder.period.setText(Html.fromHtml(vo.canyu_qishu));
		
		/*
		 * 时间
		 * 
		 * */
		boolean b_time = isMultiPeriod(vo.time);
		
		// A time containing the multi-period marker is shown as plain text. Any other value is
		// treated as a time and formatted by DateFormatUtil.
		if(b_time){
			holder.time.setText(vo.time);
		}else{
			holder.time.setText(DateFormatUtil.formatTime(vo.time));
		}
		
		
		/*
		 * 详情
		 * */
		if(!b_time){
			//非多期时显示详情按钮
			holder.detailButton.setVisibility(View.VISIBLE);
			holder.detailButton.setTextColor(0xff3aa9fe);
			// A fresh listener on every bind makes a recycled row open the detail it currently
			// shows. The other branch clears the listener so a hidden button keeps none from an
			// earlier row.
			holder.detailButton.setOnClickListener(new DuobaoMaClickListener(this, vo));
		}else{
			holder.detailButton.setVisibility(View.GONE);
			holder.detailButton.setTextColor(0xffa5a4a2);
			holder.detailButton.setOnClickListener(null);
		}
		
		
		/*
		 *多期参与人次
		 */
		holder.count.setText(Html.fromHtml("<font color='#ff0000'>" + vo.gonumber
			+ "</font><font color='#a5a4a2'>人次</font>"));
		
		
		// With 12 rows, a last visible position from 10 through 12 calls onResult for each row
		// bound.
		int lastPosition = listView.getLastVisiblePosition();
		if ((getCount() - 2 <= lastPosition && lastPosition <= getCount())) {
			listener.onResult(pos);
		}
		
		return view;
	}
	
	/**
	 * 是否为多期参与
	 */
	private boolean isMultiPeriod(String str){
		String s = str;
		// Null or empty text counts as not multi-period.
		boolean b = (null != s && !s.equals("") && s.contains("多期"));
		
		return b;
	}
	
	//列表项视图
	private static class ViewHolder{

		public TextView count;
		TextView period;
		TextView time;
		TextView detailButton;
		
		ArrayList<String> values = new ArrayList<String>();
	}
}
