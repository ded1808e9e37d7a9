/*
 * Keeps Activity_Recharge's money in step with one grid cell's text while the user types, but only
 * while that cell's position is true in the activity's moneySelected array.
 */
package com.melravik.app;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

class RechargeTextWatcher implements TextWatcher {

    final Activity_Recharge.MoneyGridAdapter adapter;
    final int position;
    final TextView textView;

    RechargeTextWatcher(Activity_Recharge.MoneyGridAdapter gridAdapter, int position, TextView view) {
        adapter = gridAdapter;
        this.position = position;
        textView = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads textView rather than s; typing in an unselected cell leaves money untouched.
        if (adapter.activity.moneySelected[position]) {
            adapter.activity.money = textView.getText().toString();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
