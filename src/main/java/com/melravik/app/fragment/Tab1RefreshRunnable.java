/*
 * Runnable that calls the fragment's loadZhongjiangProducts when run, on whichever thread runs it.
 */
package com.melravik.app.fragment;

import com.melravik.app.fragment.Activity_Tab1.IndexFragment;

class Tab1RefreshRunnable implements Runnable {

    final IndexFragment fragment;
    
    Tab1RefreshRunnable(IndexFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void run() {
        fragment.loadZhongjiangProducts();
    }

}
