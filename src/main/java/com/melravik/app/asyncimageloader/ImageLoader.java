package com.melravik.app.asyncimageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Loads images from their URLs on two worker threads and keeps them in memory, keyed by the URL
 * with every non-word character removed; all loaders share the threads and the cache. A loaded
 * image goes to the listener on the main thread.
 */
public class ImageLoader {

    public interface ImageLoadListener {
        void onImageLoaded(Bitmap bitmap, String url);
    }

    private static final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(
            (int) (Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(String key, Bitmap bitmap) {
            return bitmap.getByteCount();
        }
    };
    private static final ThreadPoolExecutor executor = new ThreadPoolExecutor(2, 2, 0, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>());
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ImageLoader(Context context) {
    }

    public Bitmap getCachedBitmap(String key) {
        return cache.get(key);
    }

    /** The cached image, or null after starting to load it. */
    public Bitmap loadBitmap(final String url, final ImageLoadListener listener) {
        final String key = url.replaceAll("[^\\w]", "");
        Bitmap bitmap = cache.get(key);
        if (bitmap == null) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        InputStream in = new URL(url).openStream();
                        final Bitmap loaded = BitmapFactory.decodeStream(in);
                        in.close();
                        if (loaded != null) {
                            cache.put(key, loaded);
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onImageLoaded(loaded, url);
                                }
                            });
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        return bitmap;
    }

    /** Drops the loads that have not started; the visible ones are asked for again later. */
    public void pause() {
        executor.getQueue().clear();
    }
}
