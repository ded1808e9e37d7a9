package com.king.photo.util;

import android.graphics.Bitmap;

/** Stands in for the king.photo picker's ImageItem: one picked image, its path or URI and its bitmap. */
public class ImageItem {
    private String imagePath;
    private Bitmap bitmap;

    public void setImagePath(String imagePath) { this.imagePath = imagePath; }
    public Bitmap getBitmap() { return bitmap; }
    public void setBitmap(Bitmap bitmap) { this.bitmap = bitmap; }
}
