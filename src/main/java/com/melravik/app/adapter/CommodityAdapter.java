/*
 * Reuses ProductWinnerAdapter's row binding for the given products. After each bind, it sets the
 * row's text_status3 view to show that row's pid as a short toast through the hosting screen.
 */
package com.melravik.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.melravik.app.Activity_ObtainCommodity_new;
import com.melravik.app.R;
import com.melravik.app.model.VOProduct;

import java.util.List;

/**
 * 我的中奖记录：行同 ProductWinnerAdapter；记录都是本人中的奖，所以总显示订单状态按钮。
 * 已发货（go_status 3）的按钮确认收货。
 */
public class CommodityAdapter extends ProductWinnerAdapter {

    public CommodityAdapter(Context context, ListView listView, List<VOProduct> products, LoadMoreListener listener) {
        super(context, listView, products, listener, "", "");
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        // context must be an Activity_ObtainCommodity_new, or the cast fails on tap. The listener
        // is reset per bind so position matches the row's current product.
        row.findViewById(R.id.text_status3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity_ObtainCommodity_new) context).showShortToast(products.get(position).pid);
            }
        });
        return row;
    }
}
