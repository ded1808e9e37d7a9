/*
 * Shows the dialog from DialogUtils.show on itself as soon as it is created, and sets no layout of
 * its own.
 */
package com.melravik.app;

import android.app.Activity;
import android.os.Bundle;

import com.melravik.app.util.DialogUtils;

public class DialogActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogUtils.show(this);
    }
}
