package com.king.photo.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Stands in for the king.photo picker's ImageDisplayer: loads an image URL or file path into a view (through Glide). */
public class ImageDisplayer {
    private final Context context;

    public ImageDisplayer(Context context) {
        this.context = context;
    }

    public void display(String path, ImageView view) {
        Glide.with(context).load(path).into(view);
    }
}
