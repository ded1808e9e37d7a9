/*
 * Checkbox handler for a cart row. It flips the product's isSelected flag and swaps the state icon
 * to match. It then reports the pid and the new state to the adapter's change listener.
 */
package com.melravik.app.adapter;

import android.view.View;

import com.melravik.app.R;
import com.melravik.app.model.VOProduct;

class ToggleSelectListener implements View.OnClickListener {
        ToggleSelectListener(CartListAdapter cartListAdapter, VOProduct model, CartListAdapter.CartViewHolder holder) {
            this.outer = cartListAdapter;
            this.product = model;
            this.holder = holder;
        }

        final CartListAdapter outer;
        final VOProduct product;
        final CartListAdapter.CartViewHolder holder;

        @Override
        public void onClick(View v) {
            boolean flag = product.isSelected;
            product.isSelected = !flag;
            if (!flag) {
                holder.stateView.setImageResource(R.drawable.check_green);
                // On selecting, the quantity shown in the field is copied into product.count, so
                // the listener's later work uses the visible count.
                product.count =
                        holder.numberEdit.getText().toString();
            } else {
                holder.stateView.setImageResource(R.drawable.checkbox_02);
            }
            // 增加选中，切换选中状态，通知监听
            outer.changeListener.onSelectionChanged(Integer.parseInt(product
                    .pid), product.isSelected);
        }
    }
