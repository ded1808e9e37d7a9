/*
 * Touch handler on a cart row's number field. Every touch marks this product as the one being
 * edited. When the finger lifts, it selects the whole text so typing replaces the current count.
 */
package com.melravik.app.adapter;

import android.text.Selection;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.melravik.app.model.VOProduct;

class SelectAllTouchListener implements View.OnTouchListener {

        SelectAllTouchListener(CartListAdapter cartListAdapter, VOProduct model, CartListAdapter.CartViewHolder holder) {
            this.outer = cartListAdapter;
            this.product = model;
            this.holder = holder;
        }

        final CartListAdapter outer;
        final VOProduct product;
        final CartListAdapter.CartViewHolder holder;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Set on every touch event, so CountTextWatcher accepts edits for this row from the
            // first event on.
            outer.suffix = product.pid;
            if (event.getAction() == MotionEvent.ACTION_UP) {
                Log.e("777", "ACTION_UP");
                holder.numberEdit.setSelectAllOnFocus(true);
                holder.numberEdit.selectAll();
                // Setting the same text again fires CountTextWatcher with the unchanged value; the
                // selection is then reapplied to the new Editable.
                holder.numberEdit
                        .setText(holder.numberEdit.getText().toString());

                Selection.selectAll(holder.numberEdit.getText());
            }
            // Returning false leaves the event unconsumed, so the field still takes focus and
            // places the caret.
            return false;
        }
    }
