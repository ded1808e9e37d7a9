/*
 * Handles touches on one cell of the recharge money grid, making it the only selected cell and
 * copying its text into Activity_Recharge's money. Selection lives in the activity's moneySelected
 * array, which RechargeTextWatcher also reads, and notifyDataSetChanged lets the adapter redraw
 * the cells from it.
 */
package com.melravik.app;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

class RechargeTouchListener implements View.OnTouchListener {

    final Activity_Recharge.MoneyGridAdapter adapter;
    final int position;
    final TextView textView;

    RechargeTouchListener(Activity_Recharge.MoneyGridAdapter gridAdapter, TextView view, int i) {
        adapter = gridAdapter;
        textView = view;
        position = i;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Plain text cells consume the touch by returning true; an EditText returns false, so its
        // own handling still runs, such as placing the cursor and showing the keyboard.
        boolean result = !(textView instanceof EditText);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // A tap on a cell that is already selected only refreshes money and never deselects
            // it.
            if (adapter.activity.moneySelected[position]) {
                adapter.activity.money = textView.getText().toString();
            } else {
                // The cell was unselected on this path, so this sets it true; the loop then clears
                // every other position, e.g. tapping position 2 of four leaves only index 2 true.
                adapter.activity.moneySelected[position] = !adapter.activity.moneySelected[position];
                for (int i = 0; i < adapter.activity.moneySelected.length; i++) {
                    if (position != i) {
                        adapter.activity.moneySelected[i] = false;
                    }
                }
                if (adapter.activity.moneySelected[position]) {
                    adapter.activity.money = textView.getText().toString();
                } else {
                    adapter.activity.money = null;
                }
                adapter.notifyDataSetChanged();
                if (!(textView instanceof EditText)) {
                    // Fixed amounts hide the soft keyboard and the cursor, while the editable cell
                    // shows its cursor for typing.
                    InputMethodManager imm = (InputMethodManager) adapter.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(textView.getWindowToken(), 0);
                    textView.setCursorVisible(false);
                } else {
                    textView.setCursorVisible(true);
                }
            }
        }
        return result;
    }
}
