/*
 * Handles taps on the purchase-result screen's product list. It logs a Umeng event for the tapped
 * product and builds a new VOProduct holding only its pid and shenyu_renshu, a sid of "0" and a
 * buyok_to_tab1 of "1". It then opens one of two screens, chosen by shenyu_renshu, and finishes
 * this activity.
 */
package com.melravik.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.melravik.app.config.OrderStatusUtil;
import com.melravik.app.model.VOProduct;
import com.umeng.analytics.MobclickAgent;
import com.zhaisoft.lib.utils.Logger;

class BuyOkItemClickListener implements AdapterView.OnItemClickListener {

    final Activity_BuyOK activity;

    BuyOkItemClickListener(Activity_BuyOK activity_buyOK) {
        this.activity = activity_buyOK;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Equivalent to newUserFlag being "notFirst" or position being 0; other rows on other tabs
        // are ignored.
        if(this.activity.newUserFlag.equals("notFirst") || !this.activity.newUserFlag.equals("notFirst") && position == 0) {
            // Position is the index into products with no offset; a position outside the list
            // throws IndexOutOfBoundsException.
            VOProduct product = (VOProduct) this.activity.products.get(position);
            MobclickAgent.onEvent(this.activity.context, OrderStatusUtil.UmengEvent.PAYRESULT_PRODUCT_SID_CLICK.englishName, "sid=" + product.sid + " name=" + product.title);
            // The next screen gets a new object, not the tapped one, so only the four fields set
            // below carry over.
            VOProduct target = new VOProduct();
            target.sid = "0";
            target.pid = product.pid;
            target.shenyu_renshu = product.shenyu_renshu;
            Logger.d("buyok", "shenyu_renshu=" + target.shenyu_renshu);
            target.buyok_to_tab1 = "1";
            Bundle bundle;
            Intent intent;
            // A shenyu_renshu of exactly "0" opens Activity_ProductJieXiao; any other string,
            // including "" or "00", opens the detail screen. A null value throws
            // NullPointerException here.
            if(!target.shenyu_renshu.equals("0")) {
                intent = new Intent(this.activity, Activity_ProductDetail.class);
                bundle = new Bundle();
                // The key is VOProduct's class name, so the receiving screen must read the extra
                // back under that same key.
                bundle.putSerializable(VOProduct.class.getName(), target);
                intent.putExtras(bundle);
                this.activity.startActivity(intent);
                this.activity.finish();
            } else {
                intent = new Intent(this.activity, Activity_ProductJieXiao.class);
                bundle = new Bundle();
                bundle.putSerializable(VOProduct.class.getName(), target);
                intent.putExtras(bundle);
                this.activity.startActivity(intent);
                this.activity.finish();
            }
        }

    }
}
