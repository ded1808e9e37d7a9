package com.king.photo.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/** Stands in for the king.photo picker's set-up: saved photos go to the app's own pictures folder. */
public class ResourceLoader {
    public static void init(Context context) {
        File folder = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (folder == null) folder = context.getFilesDir();
        ImageFileUtils.savePath = ImageFileUtil.directory = folder.getPath() + "/";
    }
}
