/*
 * Reacts to the alipay checkbox in Activity_Pay by adjusting the yue checkbox and useYue, then
 * records useAlipay and recomputes totals.
 */
package com.melravik.app;

import android.widget.CompoundButton;

class PayMethodCheckListener implements CompoundButton.OnCheckedChangeListener {
    PayMethodCheckListener(Activity_Pay activity) {
        this.activity = activity;
    }

    final Activity_Pay activity;
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked){
            // With alipayAmount at zero or below, checking alipay clears the yue choice.
            if(activity.alipayAmount<=0){
                activity.yueCheckBox.setChecked(false);
                activity.useYue = false;
            }
        }else{
            // Unchecking restores the yue choice unless alipayForbidden is set.
            if(!activity.alipayForbidden){
                activity.yueCheckBox.setChecked(true);
                activity.useYue = true;
            }
        }
        activity.useAlipay = isChecked;
        activity.updateTotals();
    }
}
