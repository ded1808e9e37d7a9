/*
 * Lists multi-period participation records. Each row wires its left area to
 * ProductDetailClickListener and its right area to RecordDetailClickListener, shows a status,
 * loads the thumbnail with Glide, fills a nested grid with up to three TakePartGridAdapter cells,
 * and styles the title and the period count. The click listeners read context from this adapter.
 * Binding near the end of the list calls the TakePartResultCallback.
 */
package com.melravik.app.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melravik.app.Activity_Multiple_Takepart;
import com.melravik.app.Activity_Multiple_Takepart.VOMultiGoRecord;
import com.melravik.app.BaseApplication;
import com.melravik.app.R;
import com.melravik.app.config.AppConfig;
import com.melravik.app.util.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 多期夺宝-参与记录
 */
public class MultiGoRecordAdapter extends BaseAdapter {

	private List<VOMultiGoRecord> records;
	Context context;
	private ListView listView;
	private ViewHolder holder;
	private Activity_Multiple_Takepart.TakepartResultCallback listener = null;
	public MultiGoRecordAdapter(Context context, ListView listView,List<VOMultiGoRecord> vos, Activity_Multiple_Takepart.TakepartResultCallback listener) {
		this.records = vos;
		this.context = context;
		this.listView = listView;
		this.listener = listener;
		// records already holds vos here, so this only swaps a null list for an empty one.
		this.records = records == null ? new ArrayList<VOMultiGoRecord>() : records;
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
	
	int pendingIndex = 0;

	@Override
	public View getView(int pos, View view, ViewGroup parent) {
		VOMultiGoRecord item = records.get(pos);
		if(view == null){
			holder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.multiple_takepart_listview_item, null);
			
			//标题
			holder.title = (TextView)view.findViewById(R.id.goods_name);
			
			//总期数
			holder.periods = (TextView)view.findViewById(R.id.zongxu);
			//商品图标
			holder.image = (ImageView)view.findViewById(R.id.imageview);
			//状态
			holder.status = (TextView)view.findViewById(R.id.status);
			//左区-商品详情
			holder.leftArea = view.findViewById(R.id.left_area);
			//右区-记录详情
			holder.rightArea = view.findViewById(R.id.right_area);
			
			//多期参与
			holder.gridView = (GridView)view.findViewById(R.id.listview_item_gridview);
			
			view.setTag(holder);
		}else{
			holder = (ViewHolder)view.getTag();
		}
		
		/*
		 * 多期抢购-记录-商品详情
		 * */
		holder.leftArea.setOnClickListener(new ProductDetailClickListener(this, item));
		
		
		/*
		 * 多期抢购-记录-详情
		 * */
		holder.rightArea.setOnClickListener(new RecordDetailClickListener(this, item));
		
		// 状态
		if(item.status != null && item.status.equals("0")){
			// Only status "0" reads as completed; null or any other value reads as in progress.
			holder.status.setText("已完成");
		}else{
			holder.status.setText("进行中");
		}
		
		
		/*
		 * 商品图标
		 * */
		String icon = (item.thumb.contains("http://") || item.thumb.contains("https://")) ? item.thumb : AppConfig.imageUrlPrefix + item.thumb;
	    // Glide is given the application context, so the load is not tied to an activity's
	    // lifecycle. dontAnimate skips the fade when the image replaces the placeholder.
	    Glide.with(BaseApplication.getInstance().getApplicationContext())
				.load(icon)
				.fitCenter()
				.placeholder(R.drawable.loading)
				.error(R.drawable.noimage)
				.dontAnimate()
				.into(holder.image);
		
	    /*多期参与*/
	    ArrayList<HashMap<String, String>>list = new ArrayList<HashMap<String,String>>();
	    HashMap<String, String> map;
	    
		// Non-numeric zong_qishu is logged and leaves 0, which clears the grid below.
		int qishu = 0;
		try {
			qishu = Integer.parseInt(item.zong_qishu);
		} catch (NumberFormatException e1) {
			e1.printStackTrace();
		}
		
		// The nested grid is made non-clickable and disabled for every row.
		holder.gridView.setClickable(false);
		holder.gridView.setPressed(false);
		holder.gridView.setEnabled(false);

		
		// At most three cells are shown: "5" periods yields cells numbered 1, 2 and 3.
		if(qishu > 3){
			qishu = 3;
		}
		
		if(qishu != 0){
			// The grid adapter keeps a reference to list, so the cells added just after this in
			// the same call are the ones it shows.
			holder.gridView.setAdapter(new TakePartGridAdapter(context,list));
			
			for(int i = 0; i < qishu; i++){
				map = new HashMap<String, String>();
				// Key "1" holds the cell's period number and key "2" the count;
				// TakePartGridAdapter reads these two keys. Every cell gets the same
				// yuqi_go_numbers.
				map.put("1", (i+1) + "");
				map.put("2", item.yuqi_go_numbers);
				list.add(map);
			}
		}else{
			holder.gridView.setAdapter(null);
		}
		
		SpannableString sp = new SpannableString(item.title);  
		sp.setSpan(new AbsoluteSizeSpan(16,true), 0, item.title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  
		holder.title.setText(sp);
	              
	    // This call sets the title as shown, gray via an HTML font tag.
	    holder.title.setText(Html.fromHtml("<font color='#959492'>" + item.title +"</font>"));
	    
		// The label is split into three spans: the prefix "参与期数:" (5 chars), the number, and the
		// suffix. For "5" the text has 7 chars, with gray at 0–5, red at 5–6 and gray at 6–7, all
		// 12dp converted to pixels. A null zong_qishu prints as "null", and the red span covers
		// those 4 chars.
		String qiShu = "" + item.zong_qishu;
		//总期数
		String text = "参与期数:" + qiShu + "期";
		SpannableString spp = new SpannableString(text);  
		spp.setSpan(new AbsoluteSizeSpan(DensityUtil.dip2px(context, 12)),0, "参与期数:".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  
		spp.setSpan(new AbsoluteSizeSpan(DensityUtil.dip2px(context, 12)),"参与期数:".length(), qiShu.length() + "参与期数:".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  
		spp.setSpan(new AbsoluteSizeSpan(DensityUtil.dip2px(context, 12)), qiShu.length() + "参与期数:".length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  

	    spp.setSpan(new ForegroundColorSpan(0xffa5a4a2),0, "参与期数:".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	    spp.setSpan(new ForegroundColorSpan(0xffff0000),"参与期数:".length(), qiShu.length() + "参与期数:".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	    spp.setSpan(new ForegroundColorSpan(0xffa5a4a2),qiShu.length() + "参与期数:".length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	    
	    holder.periods.setText(spp);
		
	    // With 8 rows, a last visible position from 6 through 8 calls onResult for each row bound.
	    int lastPosition = listView.getLastVisiblePosition();
		if ((getCount() - 2 <= lastPosition && lastPosition <= getCount())) {
			listener.onResult(pos);
		}
		return view;
	}
	
	//列表项视图
	private static class ViewHolder{

		TextView title;
		TextView periods;
		
		ImageView image;
		GridView gridView;

	    public View rightArea;
        public View leftArea;
        public TextView status;

	}
}
