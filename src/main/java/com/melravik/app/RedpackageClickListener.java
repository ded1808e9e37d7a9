/*
 * Opens Activity_MyRedpackage_Pay for a result and passes the current hongbao id, the order total
 * as a string, and the cart size.
 */
package com.melravik.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class RedpackageClickListener implements View.OnClickListener {

    RedpackageClickListener(Activity_Pay activity) {
        this.activity = activity;
    }

    final Activity_Pay activity;

    @Override
    public void onClick(View v) {
        Intent i2 = new Intent(activity, Activity_MyRedpackage_Pay.class);
        Bundle bundle = new Bundle();
        bundle.putString("hongbao._id", activity.hongbao._id);
        // Concatenating with "" turns totalAmount into its string form, because the bundle entry
        // is a String.
        bundle.putString("hongbao.total_money", "" + activity.totalAmount);
        bundle.putInt("size", activity.cartSize);
        i2.putExtras(bundle);
        // Request code 1 comes back with the result in Activity_Pay's onActivityResult.
        activity.startActivityForResult(i2, 1);
    }
}
