/*
 * Plus-button handler for a cart row. It reads the count from the number field, or from the hint
 * when the field is empty, adds one step and writes the result back. The new text then goes
 * through CountTextWatcher for clamping and saving.
 */
package com.melravik.app.adapter;

import android.text.TextUtils;
import android.view.View;

import com.melravik.app.R;
import com.melravik.app.model.VOProduct;

class IncrementClickListener implements View.OnClickListener {
        IncrementClickListener(CartListAdapter cartListAdapter, CartListAdapter.CartViewHolder holder, int baseStep, VOProduct model) {
            this.outer = cartListAdapter;
            this.holder = holder;
            this.step = baseStep;
            this.product = model;
        }

        final CartListAdapter outer;
        final CartListAdapter.CartViewHolder holder;
        final int step;
        final VOProduct product;

        @Override
        public void onClick(View v) {
            int number = 1;
            if (!(TextUtils.isEmpty(holder.numberEdit
                    .getText()))) {
                number = Integer.parseInt(holder.numberEdit
                        .getText().toString());
            } else {
                number = Integer.parseInt(holder.numberEdit
                        .getHint().toString());
            }
            // The count before adding is already at least one step, so the minus button switches
            // to the drawable for counts above the minimum.
            if (number >= step) {
                holder.reduceView
                        .setBackgroundResource(R.drawable.textview_left_thanone);
            }
            number += step;
            // Marks this product as the one being edited; CountTextWatcher ignores text changes
            // unless suffix equals its pid.
            outer.suffix = product.pid;
            // For example, with step 5 and a field showing 10, the field becomes 15.
            holder.numberEdit.setText("" + number);
            holder.numberEdit.setSelection(holder.numberEdit
                    .getText().toString().trim().length());
        }
    }
