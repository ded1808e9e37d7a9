package com.melravik.app.adapter;

import android.content.Context;
import android.widget.ListView;

import com.melravik.app.model.VOProduct;

import java.util.List;

/**
 * 我的中奖记录：行同 ProductWinnerAdapter；记录都是本人中的奖，所以总显示订单状态按钮。
 */
public class CommodityAdapter extends ProductWinnerAdapter {

    public CommodityAdapter(Context context, ListView listView, List<VOProduct> products, LoadMoreListener listener) {
        super(context, listView, products, listener, "", "");
    }
}
