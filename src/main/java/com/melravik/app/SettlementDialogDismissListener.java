/*
 * Dialog button listener that only dismisses the dialog. onClick never reads the stored settlement
 * activity.
 */
package com.melravik.app;

import android.content.DialogInterface;

class SettlementDialogDismissListener implements DialogInterface.OnClickListener {
    final Activity_HighRisk_Capture_Jiesuan settlement;

    SettlementDialogDismissListener(Activity_HighRisk_Capture_Jiesuan settlement) {
        this.settlement = settlement;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
