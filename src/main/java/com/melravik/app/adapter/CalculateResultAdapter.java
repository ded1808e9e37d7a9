/*
 * Shows the records used in a calculation as a numbered list, reading straight from the caller's
 * list so changes appear once the caller notifies. Recycled rows keep no holder, so each bind
 * looks up both text views again.
 */
package com.melravik.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melravik.app.R;
import com.melravik.app.model.VOCallResult;

import java.util.List;

/**
 * 计算结果：参与计算的最后记录，每行序号和对应的数值。
 */
public class CalculateResultAdapter extends BaseAdapter {

    private final Context context;
    private final List<VOCallResult> results;

    /**
     * The list is the caller's own; it changes it and then notifies.
     */
    public CalculateResultAdapter(Context context, List<VOCallResult> results) {
        this.context = context;
        this.results = results;
    }

    @Override
    public int getCount() {
        return results.size();
    }

    @Override
    public Object getItem(int position) {
        return results.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_calculate_result, null);
        }
        ((TextView) convertView.findViewById(R.id.calculate_index)).setText("" + (position + 1));
        // The index shown is position + 1, so the first row reads 1. The number line joins time,
        // an arrow, time_code, two spaces and username.
        VOCallResult result = results.get(position);
        ((TextView) convertView.findViewById(R.id.calculate_number))
                .setText(result.time + " → " + result.time_code + "  " + result.username);
        return convertView;
    }
}
