/*
 * Handles the pay-confirm button. It logs an analytics event, then calls submitRechargeStep1 when
 * alipayAmount is positive or submitBuyOrder otherwise, provided some payment choice is active.
 * When no choice is active it shows a toast instead.
 */
package com.melravik.app;

import android.view.View;

import com.melravik.app.config.OrderStatusUtil;
import com.umeng.analytics.MobclickAgent;

class PayConfirmClickListener implements View.OnClickListener {

    PayConfirmClickListener(Activity_Pay activity) {
        this.activity = activity;
    }

    final Activity_Pay activity;

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(activity.context, OrderStatusUtil.UmengEvent.PAY_CONFIRM_CLICK.englishName);
        // hongbao.money is truncated, so "0.5" counts as 0 and does not by itself allow payment.
        // Any one checked box is enough.
        if (activity.kadouCheckBox.isChecked() || activity.yueCheckBox.isChecked() || activity.alipayCheckBox.isChecked()||(int)Double.parseDouble(activity.hongbao.money)>0) {
            if(activity.alipayAmount>0){
                activity.submitRechargeStep1();
            }else{
                activity.submitBuyOrder();
            }
        } else {
            activity.showContextToast(activity, "请选择一种支付方式");
        }

    }
}
