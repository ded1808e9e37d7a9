/*
 * Helps show a camera photo upright: readDegree turns the file's EXIF orientation into degrees,
 * and rotateBitmap applies such a rotation to a decoded bitmap.
 */
package com.melravik.app.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

public class ImageUtils {

    /** The rotation (0, 90, 180 or 270) the photo's EXIF orientation asks for. */
    public static int readDegree(String path) {
        try {
            // A missing orientation tag reads as ORIENTATION_NORMAL; flipped or transposed values
            // also fall to default and give 0.
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            // A file that cannot be read is treated as needing no rotation.
            return 0;
        }
    }

    /** The whole bitmap turned by degree about (pivotX, pivotY). */
    public static Bitmap rotateBitmap(Bitmap bitmap, int pivotX, int pivotY, int degree) {
        Matrix matrix = new Matrix();
        matrix.setRotate(degree, pivotX, pivotY);
        // With filter true the turned pixels are smoothed, and the result takes the rotated
        // bounds, e.g. a 400x300 bitmap at 90 degrees comes back 300x400.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
