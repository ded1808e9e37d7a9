package com.king.photo.util;

/** Stands in for the king.photo picker's older file helper name: ImageFileUtils, with savePath called directory. */
public class ImageFileUtil extends ImageFileUtils {
    public static String directory = savePath;
}
