/*
 * Binds a list of VOAddress entries to rows of the usual-address layout, one row per address.
 * getView inflates a row only when no recycled view is passed in and caches its four child views
 * in a ViewHolder kept in the view's tag. It then fills the region line, a street summary and the
 * default marker from the item at that position.
 */
package com.melravik.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melravik.app.R;
import com.melravik.app.model.VOAddress;

import java.util.List;

/**
 *
 * 用户常用收货地址
 */
public class AddressAdapter extends ArrayAdapter<VOAddress> {

	Context context;
	List<VOAddress> addresses;
	private View defaultView=null;

	LayoutInflater inflater;

	public AddressAdapter(Context context, List<VOAddress> addresses, boolean show) {
		// The list is handed to ArrayAdapter, which then answers getItem and the row count used by
		// getView.
		super(context, 0, addresses);
        this.context=context;
		this.addresses = addresses;
        inflater=LayoutInflater.from(context);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final VOAddress item = getItem(position);
		ViewHolder holder = null;
		if (convertView == null) {

			convertView = inflater.inflate(
					R.layout.activity_usual_address_list_item, null);
			holder = new ViewHolder();
			holder.titleText = (TextView) convertView
					.findViewById(R.id.textview_title);
			holder.summaryText = (TextView) convertView
					.findViewById(R.id.textview_summary);
			holder.defaultIcon = (ImageView) convertView
					.findViewById(R.id.image);
			holder.defaultText = (TextView) convertView
					.findViewById(R.id.textview_default);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.titleText.setText(item.province+item.city+item.district);
		// Street and road are joined. When the result has fewer than 5 characters, the full
		// address field is shown instead: street "Main" and road "" give 4 characters, so address
		// wins.
		String jiedao=item.street+item.road;
		holder.summaryText.setText(jiedao.length() < 5 ? item.address : jiedao);
		
		holder.defaultIcon.setImageResource(R.drawable.default_address);
		// Only "1" shows both the icon and the label; any other value makes them INVISIBLE, so the
		// row keeps their space. VISIBLE and INVISIBLE are static View constants, so reading them
		// through the null defaultView resolves by type.
		holder.defaultIcon.setVisibility(item.is_default.equals("1")?defaultView.VISIBLE:defaultView.INVISIBLE);
		holder.defaultText.setVisibility(item.is_default.equals("1")?defaultView.VISIBLE:defaultView.INVISIBLE);
		
		return convertView;
	}

	static class ViewHolder {
		TextView titleText;
		TextView summaryText;
		ImageView defaultIcon;
		TextView defaultText;
	}
}
