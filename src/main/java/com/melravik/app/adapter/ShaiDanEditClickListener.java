/*
 * Click handler on a bill row's image that opens Activity_ShaiDan_Add for that row. It stores the
 * row's shop_id in preferences and passes the item as a Serializable extra keyed by the
 * VOWeiShaiDan class name. It then finishes the current activity.
 */
package com.melravik.app.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melravik.app.Activity_ShaiDan_Add;
import com.melravik.app.model.VOWeiShaiDan;
import com.zhaisoft.lib.utils.Prefs;

import java.io.Serializable;

class ShaiDanEditClickListener implements View.OnClickListener {
        ShaiDanEditClickListener(ShowBillAdapter showBillAdapter, int position) {
            this.adapter = showBillAdapter;
            this.position = position;
        }

        final ShowBillAdapter adapter;
        final int position;

        @Override
        public void onClick(View v) {
            // The position was fixed when the row was bound and is looked up in the adapter's list
            // at click time.
            Prefs.put(Prefs.get(adapter.activity), "weishai.shop_id", adapter.bills.get(position).shop_id);
            Intent intent = new Intent(adapter.activity, Activity_ShaiDan_Add.class);
            Bundle bundle = new Bundle();
            // The cast throws ClassCastException if the item is not Serializable at runtime.
            bundle.putSerializable(VOWeiShaiDan.class.getName(), (Serializable) adapter.bills.get(position));
            intent.putExtras(bundle);
            adapter.activity.startActivity(intent);
            adapter.activity.finish();

        }
    }
