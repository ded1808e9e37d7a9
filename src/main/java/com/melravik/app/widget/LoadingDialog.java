/*
 * Shows a progress overlay over a given view group. The constructor builds a layer holding a
 * spinner and an optional message. showProgressMessage attaches the layer to the parent at full
 * size when it has no parent, raises it above its siblings and shows it. hideProgress only hides
 * it and leaves it attached, so the next show reuses it. The overlay is clickable, so touches that
 * land on it stop there instead of reaching the views below.
 */
package com.melravik.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A progress overlay laid over a view group (the activity content); it swallows touches while
 * shown.
 */
public class LoadingDialog {

    private final ViewGroup parent;
    private final LinearLayout overlay;
    private final TextView messageView;

    public LoadingDialog(Context context, ViewGroup parent) {
        this.parent = parent;
        overlay = new LinearLayout(context);
        overlay.setOrientation(LinearLayout.VERTICAL);
        overlay.setGravity(Gravity.CENTER);
        overlay.setBackgroundColor(0x88000000);
        overlay.setClickable(true);
        overlay.addView(new ProgressBar(context));
        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        overlay.addView(messageView);
    }

    public void showProgress() {
        showProgressMessage(null);
    }

    public void showProgressMessage(String message) {
        messageView.setText(message);
        // A null or empty message, which is what showProgress passes, hides the text line so only
        // the spinner is centred.
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        // setContentView empties the content view, so the overlay is (re)added when shown.
        if (overlay.getParent() == null) {
            parent.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Views added to the parent after the overlay would otherwise be drawn over it and get its
        // touches.
        overlay.bringToFront();
        overlay.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        overlay.setVisibility(View.GONE);
    }
}
