package com.zhaisoft.lib.photopicker.utils;

import android.content.Context;
import android.content.Intent;

import com.zhaisoft.lib.photopicker.PhotoPickerActivity;

/**
 * Stands in for the zhaisoft photo picker's PhotoPickerIntent: starts PhotoPickerActivity, which
 * answers RESULT_OK with the picked image files' paths in the "SELECTED_PHOTOS" string list.
 */
public class PhotoPickerIntent extends Intent {
    public PhotoPickerIntent(Context context) {
        super(context, PhotoPickerActivity.class);
    }

    /** The most photos that may be picked (9 when not set). */
    public void setPhotoCount(int count) {
        putExtra(PhotoPickerActivity.EXTRA_MAX_COUNT, count);
    }

    public void setMaxCount(int count) {
        setPhotoCount(count);
    }
}
