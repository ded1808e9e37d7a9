/*
 * Shows red packets as rows of a background image, a title and an amount in 夺宝币, read straight
 * from the list passed to the constructor. getView reuses the recycled row when the list view
 * passes one and otherwise inflates item_redpackage, then fills all three views each time.
 * usable() chooses between the bright and the dark background, and subclasses override it to
 * change every row at once.
 */
package com.melravik.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melravik.app.R;
import com.melravik.app.model.VOHongBaoResponse;

import java.util.List;

/**
 * 我的红包（可用）：红包名称和面额。
 */
public class RedpackageAdapter extends BaseAdapter {

    final Context context;
    final List<VOHongBaoResponse> redpackages;

    public RedpackageAdapter(Context context, List<VOHongBaoResponse> redpackages) {
        this.context = context;
        // The list is kept by reference, so later changes the caller makes to it appear once the
        // adapter is notified.
        this.redpackages = redpackages;
    }

    @Override
    public int getCount() {
        return redpackages.size();
    }

    @Override
    public Object getItem(int position) {
        return redpackages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VOHongBaoResponse redpackage = redpackages.get(position);
        if (convertView == null) {
            // With a null parent, the root layout parameters in item_redpackage are not applied to
            // the inflated row.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_redpackage, null);
        }
        ((ImageView) convertView.findViewById(R.id.redpackage_image)).setImageResource(
                usable() ? R.drawable.red_package_bg : R.drawable.red_package_bgdark);
        ((TextView) convertView.findViewById(R.id.redpackage_title)).setText(
                TextUtils.isEmpty(redpackage.title) ? redpackage.hongbao_name : redpackage.title);
        ((TextView) convertView.findViewById(R.id.redpackage_money)).setText(redpackage.hongbao_money + "夺宝币");
        return convertView;
    }

    /**
     * This package-private hook returns true here, so every row gets red_package_bg.
     */
    boolean usable() {
        return true;
    }
}
