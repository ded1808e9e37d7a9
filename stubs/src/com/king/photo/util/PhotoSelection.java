package com.king.photo.util;

import java.util.ArrayList;

/**
 * Stands in for the king.photo picker's selection state: the same list as ImageSelection.items
 * (under both names its callers use) and the callers' counters: loadedCount (images shown so
 * far) and selectedCount.
 */
public class PhotoSelection {
    public static final ArrayList<ImageItem> selectedImages = ImageSelection.items;
    public static final ArrayList<ImageItem> selectedPhotos = ImageSelection.items;
    public static int loadedCount;
    public static int selectedCount;
}
