/*
 * Uses the toolbar in R.layout.activity_main3 as the support action bar, titled 5555 and showing
 * the home-as-up arrow.
 */
package com.melravik.app;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

public class Main3Activity extends CommonActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main3);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Must come before the getSupportActionBar calls, which then act on this toolbar.
        setSupportActionBar(toolbar);

        styleToolbarTitle(toolbar);
        getSupportActionBar().setTitle("5555");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }
}
