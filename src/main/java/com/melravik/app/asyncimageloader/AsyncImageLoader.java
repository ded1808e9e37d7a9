package com.melravik.app.asyncimageloader;

import android.content.Context;

/**
 * The ImageLoader under the name Activity_OrderDetail_MyContent uses.
 */
public class AsyncImageLoader extends ImageLoader {

    public AsyncImageLoader(Context context) {
        super(context);
    }
}
