/*
 * Lists VOProduct entries, with each row's text chosen by goumai_qishu. One period shows the
 * title, the period number and the join count. More than one shows a multi-period title, the
 * number of periods and this period's count.
 */
package com.melravik.app.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melravik.app.R;
import com.melravik.app.model.VOProduct;

import java.util.List;

/**
 * 商品中心列表适配器
 */
public class ShopDetailAdapter extends BaseAdapter {

	private Context context;
	private List<VOProduct> products;
	private ViewHolder holder;

	private static class ViewHolder {
		TextView nameText;
		TextView qihaoText;
		TextView cishuText;
		TextView duobaomaText;
		TextView tipsText;
	}

	public ShopDetailAdapter(Context context, List<VOProduct> products) {
		this.context = context;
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

		VOProduct product = products.get(position);
		
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.shop_detail_list_item, null);
			holder.nameText = (TextView) convertView.findViewById(R.id.textview_name);
			holder.qihaoText = (TextView) convertView.findViewById(R.id.textview_qihao);
			holder.cishuText = (TextView) convertView.findViewById(R.id.textview_cishu);
			holder.duobaomaText = (TextView) convertView.findViewById(R.id.duobaoma);
			holder.tipsText = (TextView) convertView.findViewById(R.id.textview_tips);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}

		// The tip line is set for every row before the branch, from tip_info parsed as HTML.
		holder.tipsText.setText(Html.fromHtml(product.tip_info));
		// goumai_qishu is compared as a string first, then parsed with Integer.parseInt, so a
		// non-numeric value throws NumberFormatException. A value of "0" or a negative value
		// leaves the name, period, count and link text as the recycled row had them.
		if(product.goumai_qishu.equals("1")){
			holder.nameText.setText(Html.fromHtml(product.title));
			holder.qihaoText.setText(Html.fromHtml("商品期号：&nbsp;"+product.qishu));
			holder.cishuText.setText(Html.fromHtml("已参与<font color = '#ff0000'>"+product.gonumber+"</font>人次"));
			holder.duobaomaText.setText("查看详情");
		}else if(Integer.parseInt(product.goumai_qishu) > 1){
			holder.nameText.setText(Html.fromHtml("多期参与        "+product.title));
			holder.qihaoText.setText("");
			// With goumai_qishu "3" and gonumber "5", the row reads 3 periods joined and 5 times
			// in this period, both numbers in red, and the period line is cleared.
			holder.cishuText.setText(Html.fromHtml("已参与<font color = '#ff0000'>"+product.goumai_qishu+"</font>期  本期<font color = '#ff0000'>"+product.gonumber+"</font>人次"));
			holder.duobaomaText.setText("查看多期详情");
		}

		return convertView;
	}
}
