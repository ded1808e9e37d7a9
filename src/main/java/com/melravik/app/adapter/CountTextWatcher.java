/*
 * Validates what the user types into a cart row's quantity field and saves accepted values.
 * onTextChanged cleans the raw text: it drops a leading zero and puts back the step when the field
 * is empty. afterTextChanged then applies the business rules. It acts only when the list is not
 * scrolling and this row's product is the one marked in the adapter's suffix. It clamps values
 * that are below the step, not a multiple of the step, or above shengyu_renshu. Each setText call
 * here fires the watcher again, so a corrected value is checked once more. A value that passes
 * every check is saved by CountUpdateTask on a new thread.
 */
package com.melravik.app.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.melravik.app.model.VOProduct;
import com.zhaisoft.lib.utils.Logger;

class CountTextWatcher implements TextWatcher {
        CountTextWatcher(CartListAdapter cartListAdapter, CartListAdapter.CartViewHolder holder, int step, VOProduct model) {
            this.outer = cartListAdapter;
            this.holder = holder;
            this.defaultCount = step;
            this.product = model;
            // Both snapshots start as "1" until the first edit fills them in.
            this.beforeText = "" + 1;
            this.currentText = "" + 1;
        }

        final CartListAdapter outer;
        final CartListAdapter.CartViewHolder holder;
        /**
         * Increment and rounding step for this product; a field that is empty or starts with zero
         * falls back to it.
         */
        final int defaultCount;
        final VOProduct product;
        String beforeText;
        String currentText;

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Removes one leading zero, so "05" becomes "5". setText re-enters this watcher with
            // the shorter text, and the caret is moved to the end.
            if (s.toString().startsWith("0")) {
                s = s.subSequence(1, s.length());
                holder.numberEdit.setText(s);
                holder.numberEdit
                        .setSelection(holder.numberEdit.getText().toString().trim().length());
            }
            Logger.d("CartListAdapter", "onTextChanged s=" + s);
            if (s != null) {
                currentText = s.toString();
            } else {
                currentText = "";
            }
            // Still empty, or still starting with zero after removing one (for example "00" leaves
            // "0"), so the field is reset to the step.
            if (TextUtils.isEmpty(currentText)
                    || currentText.startsWith("0")) {
                currentText = "" + defaultCount;
                holder.numberEdit.setText(currentText);
                holder.numberEdit.setSelection(holder.numberEdit
                        .getText().toString().trim().length());
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            Logger.d("CartListAdapter", "beforeTextChanged s=" + s);
            beforeText = s.toString();
        }

        @Override
        public void afterTextChanged(Editable s) {
            Logger.d("CartListAdapter", "afterTextChanged s= " + s.toString());
            try {
                // editing is set by ScrollStateListener while the list moves. suffix is set by the
                // plus button, the touch and set-count handlers. Together they stop recycled rows
                // from reacting to text set during binding.
                if (!outer.editing && outer.suffix.equals(product.pid)) {
                    // An empty snapshot falls back to the field's hint text.
                    if (TextUtils.isEmpty(currentText)) {
                        currentText = holder.numberEdit.getHint().toString();
                    }
                    if (TextUtils.isEmpty(beforeText)) {
                        beforeText = holder.numberEdit.getHint().toString();
                    }
                    // Nothing happens when the text equals the count already stored on the
                    // product, so a value that was just saved is not saved again.
                    if (!TextUtils.isEmpty(currentText)
                            && !(product.count.equals(currentText))) {

                        // The snapshot is compared with the step, but the value checked below is
                        // parsed from the Editable itself.
                        if (Integer.parseInt(currentText) >= defaultCount) {

                            int value = Integer.parseInt(s.toString());
                            Logger.print("smart", "" + value);
                            // Rounds down to a multiple of the step. For example, with step 10,
                            // typing 27 gives 27 - 7 = 20. The setText call re-enters this
                            // watcher, 20 % 10 is 0, and the value moves on to the cap check.
                            if (value % defaultCount != 0) {
                                int rounded = value - (value % defaultCount);
                                if (rounded < defaultCount) {
                                    rounded = defaultCount;
                                }
                                holder.numberEdit.setText("" + rounded);
                                holder.numberEdit
                                        .setSelection(holder.numberEdit
                                                .getText().toString().trim().length());
                            } else {
                                // A multiple of the step that exceeds the product's shengyu_renshu
                                // is replaced by that number, which is then checked again on
                                // re-entry.
                                if (Integer.parseInt(s.toString()) > Integer
                                        .parseInt(product
                                                .shengyu_renshu)) {
                                    holder.numberEdit.setText("" + Integer
                                            .parseInt(product
                                                    .shengyu_renshu));
                                    holder.numberEdit
                                            .setSelection(holder.numberEdit
                                                    .getText()
                                                    .toString()
                                                    .trim()
                                                    .length());
                                } else {
                                    // The value is accepted. CountUpdateTask copies currentText
                                    // now and saves it off the UI thread.
                                    new Thread(new CountUpdateTask(this)).start();
                                }

                            }
                        } else {
                            // A snapshot below the step is raised to the step.
                            holder.numberEdit.setText(""
                                    + defaultCount);
                            holder.numberEdit.setSelection(holder.numberEdit
                                    .getText().toString().trim().length());
                        }

                    }
                }
            } catch (Exception e) {
                // Any failure, such as non-numeric text making parseInt throw, puts the hint text
                // into the field.
                holder.numberEdit.setText(holder.numberEdit
                        .getHint().toString());
            }

        }
    }
