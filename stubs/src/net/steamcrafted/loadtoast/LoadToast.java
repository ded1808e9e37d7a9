package net.steamcrafted.loadtoast;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Stands in for the LoadToast widget: a toast inside the given ViewGroup, centred at the top and
 * moved down by the translation, that shows a spinner beside the text until success() marks it
 * done with a check mark and takes it away a second later.
 */
public class LoadToast {
    private final ViewGroup parent;
    private final LinearLayout toast;
    private final ProgressBar spinner;
    private final TextView text;

    public LoadToast(Context context, ViewGroup parent) {
        this.parent = parent;
        toast = new LinearLayout(context);
        toast.setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        toast.setPadding(padding, padding, 2 * padding, padding);
        spinner = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        text = new TextView(context);
        text.setPadding(padding, 0, 0, 0);
        toast.addView(spinner);
        toast.addView(text);
    }

    public LoadToast setText(String message) { text.setText(message); return this; }
    public LoadToast setTextColor(int color) { text.setTextColor(color); return this; }
    public LoadToast setBackgroundColor(int color) { toast.setBackgroundColor(color); return this; }
    public LoadToast setTranslationY(int translationY) { toast.setTranslationY(translationY); return this; }

    public LoadToast show() {
        if (toast.getParent() == null) {
            parent.addView(toast, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        }
        return this;
    }

    public void success() {
        spinner.setVisibility(View.GONE);
        text.setText("✓ " + text.getText());
        toast.postDelayed(() -> parent.removeView(toast), 1000);
    }
}
