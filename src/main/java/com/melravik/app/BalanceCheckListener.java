/*
 * Toggles useYue in Activity_Pay and refuses to check the box while the stored user.money is below
 * 1. A missing preference defaults to "0" and is refused.
 */
package com.melravik.app;

import android.widget.CompoundButton;

import com.zhaisoft.lib.utils.Logger;
import com.zhaisoft.lib.utils.Prefs;

class BalanceCheckListener implements CompoundButton.OnCheckedChangeListener {
    BalanceCheckListener(Activity_Pay activity) {
        this.activity = activity;
    }

    final Activity_Pay activity;

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked){
            String moneyStr = Prefs.getString(Prefs.open(activity), "user.money", "0");
            double money = Double.parseDouble(moneyStr);
            // The cast truncates, so "0.99" counts as 0 and unchecks the box. The return keeps
            // useYue from then being set to true.
            if (((int) money) <= 0) {
                activity.yueCheckBox.setChecked(false);
                return;
            }
        }
        activity.useYue = isChecked;
        activity.updateTotals();
        Logger.debug("Activity_Pay", "bUseYue=" + activity.useYue);
    }
}
