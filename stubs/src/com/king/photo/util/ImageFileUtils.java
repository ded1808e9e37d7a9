package com.king.photo.util;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Stands in for the king.photo picker's file helper: saves bitmaps as JPEG files in savePath. */
public class ImageFileUtils {
    /** Ends with "/"; ResourceLoader.init moves it into the app's own pictures folder. */
    public static String savePath = Environment.getExternalStorageDirectory().getPath() + "/Pictures/photo/";

    /** Writes bitmap to savePath + name + ".JPEG". */
    public static void saveBitmap(Bitmap bitmap, String name) {
        File file = new File(savePath, name + ".JPEG");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
