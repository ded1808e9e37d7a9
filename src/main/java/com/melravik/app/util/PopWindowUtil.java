/*
 * Builds a title-less Dialog whose only content is an ImageView filled by Glide from the popup's
 * image URL, and shows it at once.
 */
package com.melravik.app.util;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.melravik.app.model.VOPopWindow;

/**
 * The home guide popup: the server's image in a dialog; a tap on it or outside closes it.
 */
public class PopWindowUtil {

    public static void show(FragmentActivity activity, VOPopWindow popWindow) {
        // Final so the click listener below can dismiss it.
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ImageView image = new ImageView(activity);
        // Lets the view size itself to the image's aspect ratio.
        image.setAdjustViewBounds(true);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Glide loads asynchronously and is tied to the activity's lifecycle, so the dialog can
        // appear before the image does.
        Glide.with(activity).load(popWindow.pop_window_img).into(image);
        dialog.setContentView(image);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}
