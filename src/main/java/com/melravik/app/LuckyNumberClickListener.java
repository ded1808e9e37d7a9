/*
 * Opens the lucky-number screen for the current user's code on the drawn-product page. The code is
 * fixed when the listener is built.
 */
package com.melravik.app;

import android.content.Intent;
import android.view.View;

/**
 * 我的夺宝码
 */
class LuckyNumberClickListener implements View.OnClickListener {
    final Activity_ProductJieXiao activity;
    final String number;


    LuckyNumberClickListener(Activity_ProductJieXiao activity, String number) {
        this.activity = activity;
        this.number = number;
    }

    public void onClick(View view) {
        // The extras travel with the intent: the code, the "你" label for whose code it is, and a
        // title made from the period number and product title. For example, qishu 12 and title "T"
        // give "(第12期)  T".
        Intent intent = new Intent(this.activity.context, Activity_LuckyNumber.class);
        intent.putExtra("number", this.number);
        intent.putExtra("who", "你");
        intent.putExtra("title", "(第" + this.activity.product.qishu + "期)  " + this.activity.product.title);
        this.activity.startActivity(intent);
    }
}
