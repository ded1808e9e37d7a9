package com.melravik.app;

import com.melravik.app.adapter.ProductGridAdapter2;

/**
 * Declares no members of its own.
 */
class CategoryDetailCallback implements ProductGridAdapter2.ProductActionListener {
    final Activity_CategoryDetail detail;

    CategoryDetailCallback(Activity_CategoryDetail obj) {
        detail = obj;
    }
}
