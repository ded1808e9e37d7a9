/*
 * Toggles useKadou in Activity_Pay and refuses to check the box while userScore is under 100.
 */
package com.melravik.app;

import android.widget.CompoundButton;

import com.zhaisoft.lib.utils.Logger;

class KadouCheckListener implements CompoundButton.OnCheckedChangeListener {
    KadouCheckListener(Activity_Pay activity) {
        this.activity = activity;
    }


    final Activity_Pay activity;
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A score of 99 shows a toast and unchecks the box, while 100 passes. Unchecking is never
        // blocked, and the return keeps useKadou from becoming true.
        if (isChecked && activity.userScore < 100) {
            activity.showContextToast(activity, "积分不足，请选择其他抵扣方式");
            activity.kadouCheckBox.setChecked(false);
            return;
        }
        activity.useKadou = isChecked;
        activity.updateTotals();
        Logger.debug("Activity_Pay", "bUseKadou=" + activity.useKadou);
    }
}
