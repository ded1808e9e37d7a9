/*
 * A PopupWindow holding a white ListView of category names built from the given list. The names
 * keep the list's order, so a clicked position indexes the categories directly; the click
 * dismisses the popup and then hands that VOCate to the listener.
 */
package com.melravik.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.melravik.app.model.VOCate;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down list of category names; picking one closes it and reports the category.
 */
public class CategoryPicker extends PopupWindow implements AdapterView.OnItemClickListener {

    public interface OnCategorySelectedListener {
        void onCategorySelected(VOCate cate);
    }

    private final List<VOCate> categories;
    private final OnCategorySelectedListener listener;

    public CategoryPicker(Context context, List<VOCate> categories, OnCategorySelectedListener listener) {
        super(context);
        // A null list becomes an empty one, which shows an empty popup instead of failing in the
        // loop below.
        this.categories = categories == null ? new ArrayList<VOCate>() : categories;
        this.listener = listener;
        List<String> names = new ArrayList<String>();
        for (VOCate cate : this.categories) {
            // Same order as categories, so position n in the ListView is categories.get(n).
            names.add(cate.name);
        }
        ListView listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(this);
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the popup take the back key and close on it.
        setFocusable(true);
        setOutsideTouchable(true);
        // The background drawable is what lets outside touches dismiss the popup on older Android
        // versions.
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Closes first so the listener acts with the popup already gone.
        dismiss();
        // The listener must be non-null; nothing checks it.
        listener.onCategorySelected(categories.get(position));
    }
}
