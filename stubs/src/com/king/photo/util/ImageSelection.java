package com.king.photo.util;

import java.util.ArrayList;

/** Stands in for the king.photo picker's selection: the images picked so far, in order. */
public class ImageSelection {
    public static final ArrayList<ImageItem> items = new ArrayList<>();
}
