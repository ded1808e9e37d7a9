/*
 * When the product grid adapter reports a page number, this asks the home fragment for more
 * products with 1 and the current sortMode, unless a load is already running.
 */
package com.melravik.app.fragment;

import com.melravik.app.adapter.ProductGridAdapter;

class Tab1PageLoadCallback implements ProductGridAdapter.PageNumberListener {
    final Activity_Tab1.IndexFragment fragment;

    Tab1PageLoadCallback(Activity_Tab1.IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageNumber(Integer number) {
        if (!fragment.loading) {
            fragment.loadProducts(1, fragment.sortMode);
        }
    }
}
