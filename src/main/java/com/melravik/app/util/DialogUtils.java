/*
 * Shows a dialog with a fixed title and one confirm button but no message; the button has no
 * listener and only dismisses the dialog.
 */
package com.melravik.app.util;

import android.app.AlertDialog;
import android.content.Context;

public class DialogUtils {

    public static void show(Context context) {
        new AlertDialog.Builder(context).setTitle("提示").setPositiveButton("确定", null).show();
    }
}
