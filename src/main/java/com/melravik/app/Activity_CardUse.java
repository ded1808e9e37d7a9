/*
 * A screen with no behaviour of its own beyond the inherited CommonActivity setup run in onCreate.
 */
package com.melravik.app;

import android.os.Bundle;

/**
 * Sets the layout and toolbar title.
 */
public class Activity_CardUse extends CommonActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carduse);

        initToolbar("选择使用方式");
    }
}
