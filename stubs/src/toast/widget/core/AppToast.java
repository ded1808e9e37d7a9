package toast.widget.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stands in for toast.widget's AppToast: a toast drawn inside the given ViewGroup, centred at the
 * top and moved down by the offset; show() displays it for two seconds.
 */
public class AppToast {
    private static final int DURATION_MS = 2000;
    private final ViewGroup parent;
    private final TextView toast;

    public AppToast(Context context, ViewGroup parent) {
        this.parent = parent;
        toast = new TextView(context);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        toast.setPadding(2 * padding, padding, 2 * padding, padding);
        toast.setGravity(Gravity.CENTER);
    }

    public AppToast setText(String text) { toast.setText(text); return this; }
    public AppToast setTextColor(int color) { toast.setTextColor(color); return this; }
    public AppToast setBackgroundColor(int color) { toast.setBackgroundColor(color); return this; }
    public AppToast setOffsetY(int offsetY) { toast.setTranslationY(offsetY); return this; }

    /** Ends the set-up; the toast shows on show(). */
    public AppToast create() { return this; }

    public void show() {
        if (toast.getParent() != null) return;
        parent.addView(toast, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        toast.postDelayed(() -> parent.removeView(toast), DURATION_MS);
    }
}
