/*
 * Click handler that fills a cart row's number field with the product's shengyu_renshu. It first
 * marks this product as the one being edited, so CountTextWatcher clamps and saves the new value.
 */
package com.melravik.app.adapter;

import android.view.View;

import com.melravik.app.model.VOProduct;

class SetCountClickListener implements View.OnClickListener {
        SetCountClickListener(CartListAdapter cartListAdapter, VOProduct model, CartListAdapter.CartViewHolder holder) {
            this.outer = cartListAdapter;
            this.product = model;
            this.holder = holder;
        }

        final CartListAdapter outer;
        final VOProduct product;
        final CartListAdapter.CartViewHolder holder;

        @Override
        public void onClick(View v) {
            outer.suffix = product.pid;
            holder.numberEdit
                    .setText("" + product.shengyu_renshu);
            // Moves the caret to the end of the new text.
            holder.numberEdit.setSelection(holder.numberEdit.getText().toString().trim().length());
        }
    }
