/*
 * Handles the cart's checkout button: it records an analytics event and sends users with no stored
 * uid to registration. Otherwise it collects the selected products into the shared
 * Activity_Cart.pendingProductsById map and opens Activity_Pay with the list size and selected
 * count.
 */
package com.melravik.app.fragment;

import android.content.Intent;
import android.view.View;

import com.melravik.app.Activity_Pay;
import com.melravik.app.Activity_Regist;
import com.melravik.app.config.OrderStatusUtil;
import com.melravik.app.model.VOProduct;
import com.umeng.analytics.MobclickAgent;
import com.zhaisoft.lib.utils.Prefs;

class CheckoutClickListener implements View.OnClickListener {
    final Activity_Cart.IndexFragment fragment;

    CheckoutClickListener(Activity_Cart.IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(fragment.getActivity(), OrderStatusUtil.UmengEvent.CART_CONFORM_CLICK.englishName);
        int i = 0;
        // An empty or missing "user.uid" preference means not logged in.
        if (Prefs.getString(Prefs.getPreferences(fragment.getActivity()), "user.uid", "").equals("")) {
            fragment.startActivity(new Intent(fragment.getActivity(), Activity_Regist.class));
        } else if (fragment.products == null || fragment.products.size() < 1) {
            fragment.showToast("清单为空，请添加!");
        } else {
            int size = fragment.products.size();
            int selectedCount = 0;
            for (int j = 0; j < fragment.products.size(); j++) {
                if ((fragment.products.get(j)).isSelected) {
                    selectedCount++;
                }
            }
            // The shared map is cleared even when nothing is selected, so stale picks from an
            // earlier checkout never reach the pay screen.
            Activity_Cart.pendingProductsById.clear();
            if (selectedCount < 1) {
                fragment.showToast("请至少选择一个商品进行结算");
            } else {
                fragment.showLoadingDialog("正在处理");
                while (i < size) {
                    VOProduct checklist = fragment.products.get(i);
                    if (checklist.isSelected) {
                        // Keys are list positions: with 4 products and rows 1 and 3 selected, the
                        // map holds keys 1 and 3, and the intent carries size 4 and count 2.
                        Activity_Cart.pendingProductsById.put(i, checklist);
                    }
                    i++;
                }
                Intent intent = new Intent(fragment.getActivity(), Activity_Pay.class);
                intent.putExtra("size", size);
                intent.putExtra("count", selectedCount);
                fragment.startActivity(intent);
                fragment.dismissLoadingDialog();
            }
        }
    }
}
