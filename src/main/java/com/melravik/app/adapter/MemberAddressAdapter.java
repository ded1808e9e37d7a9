/*
 * Binds member delivery addresses to list rows showing a receiver, a mobile, a region line, a
 * default radio and edit, delete and confirm controls. Each getView call reuses a cached
 * ViewHolder when it can, then attaches new click listener objects that carry this adapter and the
 * row position, so a recycled row acts on the address it currently shows. The mode string, fixed
 * at construction, decides whether the confirm button is shown.
 */
package com.melravik.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.melravik.app.R;
import com.melravik.app.model.MemberAddressInfo;

import java.util.HashMap;
import java.util.List;

/**
 * 会员收货地址列表适配器
 */
public class MemberAddressAdapter extends BaseAdapter {

	private List<MemberAddressInfo> addresses;
	Context context;
	/**
	 * Holds the holder of the row bound last; it is package-visible and reassigned on each getView
	 * call.
	 */
	ViewHolder holder;
	HashMap<String, Boolean> checkedStates = new HashMap<>();
	OnAddressActionListener listener;
	private String mode;

	/**
	 * 显示模式 0：隐藏确认按钮；1：显示确认按钮
	 */
	public MemberAddressAdapter(Context context, List<MemberAddressInfo> moments, OnAddressActionListener listener, String p_mode) {
		this.context = context;
		this.addresses = moments;
		this.listener = listener;
		this.mode = p_mode;
	}

	@Override
	public int getCount() {
		return addresses.size();
	}

	@Override
	public Object getItem(int position) {
		return addresses.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View v;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_usual_address_list_item2, null);
			holder.receiverText = (TextView) convertView.findViewById(R.id.textview_shouhuoren);
			holder.mobileText = (TextView) convertView.findViewById(R.id.textview_mobile);
			holder.streetText = (TextView) convertView.findViewById(R.id.textview_jiedao);
			holder.defaultText = (TextView) convertView.findViewById(R.id.textview_moren);
			holder.judgeText = (TextView) convertView.findViewById(R.id.textview_judge);
			holder.defaultImage = (ImageView) convertView.findViewById(R.id.image_default);
			holder.editText = (TextView) convertView.findViewById(R.id.textview_edit);
			holder.deleteText = (TextView) convertView.findViewById(R.id.textview_delete);
			holder.confirmButton = (Button) convertView.findViewById(R.id.btn_queren);
			v = convertView;
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
			v = convertView;
		}

		// Only "0" and "1" change the confirm button; any other mode leaves its visibility as the
		// recycled row had it.
		if ("0".equals(mode)) {
			holder.confirmButton.setVisibility(View.GONE);
		} else if ("1".equals(mode)) {
			holder.confirmButton.setVisibility(View.VISIBLE);
		}

		//收货按钮监听
		holder.confirmButton.setOnClickListener(new AddressConfirmClickListener(this, position));

		holder.receiverText.setText(addresses.get(position).shouhuoren);
		holder.mobileText.setText(addresses.get(position).mobile);
		// sheng, shi, xian and jiedao are joined with single spaces into one line.
		holder.streetText.setText(addresses.get(position).sheng + " " + addresses.get(position).shi + " " + addresses.get(position).xian + " " + addresses.get(position).jiedao);
		holder.judgeText.setText(addresses.get(position).isdefault);

		// The ids of the edit and delete views are handed to their listeners together with the row
		// and parent views.
		int vid = holder.editText.getId();
		int vid2 = holder.deleteText.getId();
		// The radio is looked up in the row on every bind rather than at inflation, and then
		// stored in the holder.
		RadioButton btn = (RadioButton) v.findViewById(R.id.radioButton_set_moren);
		holder.defaultRadio = btn;
		
		//设置默认按钮单击监听
		holder.defaultRadio.setOnClickListener(new RadioCheckListener(this, position, btn, v, parent));
		
		//控制显示的内容
		if (holder.judgeText.getText().toString().equals("Y")) {
			holder.defaultRadio.setChecked(true);
			holder.defaultRadio.setText("默认地址");
		} 
		else if (holder.judgeText.getText().toString().equals("N")) {
			holder.defaultRadio.setChecked(false);
			holder.defaultRadio.setText("设为默认");
		}

		//编辑地址按钮单击监听
		holder.editText.setOnClickListener(new SlotClickListener(this, v, parent, position, vid));
		
		//删除地址按钮单击监听
		holder.deleteText.setOnClickListener(new SlotClickListenerB(this, v, parent, position, vid2));
		return v;
	}

	static class ViewHolder {
		TextView receiverText;
		TextView mobileText;
		TextView streetText;
		TextView defaultText;
		TextView judgeText;
		ImageView defaultImage;
		RadioButton defaultRadio;
		TextView editText;
		TextView deleteText;
		Button confirmButton;
	}

	/**
	 * Callback taking two views, a row position and a view id; the adapter keeps the instance in
	 * its package-visible listener field.
	 */
	public interface OnAddressActionListener {
		void onAddressAction(View v, View vd, int position, int viewId);
	}

}
