package com.melravik.app;

import android.os.Bundle;
import android.os.PersistableBundle;

/**
 * Sets the layout and toolbar title in the two-argument onCreate overload.
 */
public class Activity_CardUse extends CommonActivity {

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        setContentView(R.layout.activity_carduse);

        initToolbar("选择使用方式");
    }
}
