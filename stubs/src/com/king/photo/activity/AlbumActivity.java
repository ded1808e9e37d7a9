package com.king.photo.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.king.photo.util.ImageItem;
import com.king.photo.util.ImageSelection;
import com.zhaisoft.lib.photopicker.PhotoPickerActivity;

import java.io.InputStream;
import java.util.List;

/**
 * Stands in for the king.photo picker's album screen: lets the user pick images in the device's
 * gallery (as PhotoPickerActivity does) and adds them, scaled to at most about 1000 px a side, to
 * ImageSelection.items, up to MAX_IMAGES in all.
 */
public class AlbumActivity extends PhotoPickerActivity {
    private static final int MAX_IMAGES = 9;

    @Override
    protected void onPicked(List<Uri> uris) {
        for (Uri uri : uris) {
            if (ImageSelection.items.size() >= MAX_IMAGES) break;
            Bitmap bitmap = decode(uri);
            if (bitmap == null) continue;
            ImageItem item = new ImageItem();
            item.setImagePath(uri.toString());
            item.setBitmap(bitmap);
            ImageSelection.items.add(item);
        }
    }

    private Bitmap decode(Uri uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        try {
            options.inJustDecodeBounds = true;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            options.inSampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / (2 * options.inSampleSize) >= 1000) options.inSampleSize *= 2;
            options.inJustDecodeBounds = false;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
