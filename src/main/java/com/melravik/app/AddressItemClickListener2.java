/*
 * Handles a tap on an address row by asking for confirmation in an AlertDialog. The confirm button
 * goes to ConfirmSelectListener, which calls the activity's confirmAddress; cancel only closes the
 * dialog.
 */
package com.melravik.app;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

class AddressItemClickListener2 implements AdapterView.OnItemClickListener {
    final Activity_UsualAddress activity;

    AddressItemClickListener2(Activity_UsualAddress activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // 选择地址，提示是否确定，一旦确定不能修改地址
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("确定此收货地址吗？确定后将不可修改");
        // The position is captured here, so the index that is confirmed is the row tapped when the
        // dialog opened.
        builder.setPositiveButton("确定", new ConfirmSelectListener(this, position));
        builder.setNegativeButton("取消", new CancelDismissListener(this));
        builder.show();
    }
}
