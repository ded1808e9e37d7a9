package com.king.photo.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import com.king.photo.util.ImageItem;
import com.king.photo.util.ImageSelection;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * Stands in for the king.photo picker's album screen: lets the user pick images in the device's
 * gallery (ACTION_GET_CONTENT) and adds them, scaled to at most about 1000 px a side, to
 * ImageSelection.items, up to MAX_IMAGES in all.
 */
public class AlbumActivity extends Activity {
    private static final int MAX_IMAGES = 9;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) return;
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        try {
            startActivityForResult(pick, 1);
        } catch (ActivityNotFoundException e) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && data != null) {
            ArrayList<Uri> uris = new ArrayList<>();
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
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
        finish();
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
