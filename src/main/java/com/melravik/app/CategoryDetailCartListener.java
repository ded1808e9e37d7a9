/*
 * Click listener that opens the cart screen, using the category detail activity both as the
 * Intent's context and as the caller of startActivity.
 */
package com.melravik.app;

import android.content.Intent;
import android.view.View;

import com.melravik.app.fragment.Activity_Cart;

class CategoryDetailCartListener implements View.OnClickListener {
    final Activity_CategoryDetail categoryDetail;

    CategoryDetailCartListener(Activity_CategoryDetail categoryDetail) {
        this.categoryDetail = categoryDetail;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(categoryDetail, Activity_Cart.class);
        categoryDetail.startActivity(intent);
    }
}
