/*
 * Handles a tap on a category row by looking up the category at the holder's stored position. A
 * category with no name closes the category screen. Any other category opens
 * Activity_CategoryDetail with the category's name, its id and the activity's full category list,
 * then closes the current screen.
 */
package com.melravik.app;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.melravik.app.model.VOCate;

import java.io.Serializable;

class CategoryClickListener implements android.view.View.OnClickListener {
	final Activity_Category.CategoryAdapter adapter;
	final Activity_Category.CategoryItemTag holder;

	CategoryClickListener(Activity_Category.CategoryAdapter categoryadapter, Activity_Category.CategoryItemTag categoryitemtag) {
	        super();
	        adapter = categoryadapter;
	        holder = categoryitemtag;
	    }

	@Override
	public void onClick(View view) {
		VOCate item = adapter.getCategory(holder.position);
		if (item != null) {
			// An entry without a name finishes the screen instead of opening a detail page.
			if (TextUtils.isEmpty(item.name)) {
				adapter.activity.finish();
			} else
			{
				Intent intent = new Intent(view.getContext(),
	                    Activity_CategoryDetail.class);
				intent.putExtra("title", item.name);
	            intent.putExtra("cateid", item.cateid);
	            intent.putExtra("category_list", (Serializable) adapter.activity.categories);
	            (adapter.activity).startActivity(intent);
	            (adapter.activity).finish();
			}
		}
	}
}
