/*
 * Toggles select-all on the cart: every product takes the new selected state and totals are
 * recomputed from the products. The icon, the totals view and the cart-count broadcast are then
 * updated.
 */
package com.melravik.app.fragment;

import android.view.View;

import com.melravik.app.R;
import com.melravik.app.model.VOProduct;

class SelectAllClickListener implements View.OnClickListener {
    final Activity_Cart.IndexFragment fragment;

    SelectAllClickListener(Activity_Cart.IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        int size = fragment.products.size();
        fragment.selectAll = !fragment.selectAll;
        int totalPrice = 0;
        int totalCount = 0;
        for (int i = 0; i < size; i++) {
            VOProduct product = fragment.products.get(i);
            product.isSelected = fragment.selectAll;
            if (fragment.selectAll) {
                // Both totals add count times canyuqishu, parsed as integers; count "2" and
                // canyuqishu "5" add 10 to each. Non-numeric text throws NumberFormatException.
                totalPrice += 1 * Integer.parseInt(product.count) * Integer.parseInt(product.canyuqishu);
                totalCount += Integer.parseInt(product.count) * Integer.parseInt(product.canyuqishu);
            }
        }
        if (fragment.selectAll) {
            fragment.showTotals(totalPrice, totalCount, size);
            fragment.selectAllIcon.setImageResource(R.drawable.check_green);
            fragment.sendCartCountBroadcast(size + "");
        } else {
            fragment.selectAllIcon.setImageResource(R.drawable.checkbox_02);
            // On deselect both sums stay 0 and the selected count passed is 0.
            fragment.showTotals(totalPrice, totalCount, 0);
            fragment.sendCartCountBroadcast("0");
        }
        fragment.productAdapter.notifyDataSetChanged();
    }
}
