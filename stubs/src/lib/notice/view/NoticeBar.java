package lib.notice.view;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stands in for lib.notice's NoticeBar: a full-width bar with the message, laid over the top of
 * the given ViewGroup and moved down by the offset, until dismissed.
 */
public class NoticeBar {
    private final ViewGroup parent;
    private final TextView bar;

    public NoticeBar(Context context, ViewGroup parent) {
        this.parent = parent;
        bar = new TextView(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        bar.setPadding(padding, padding, padding, padding);
        bar.setGravity(Gravity.CENTER);
    }

    public NoticeBar setMessage(String message) { bar.setText(message); return this; }
    public NoticeBar setTextColor(int color) { bar.setTextColor(color); return this; }
    public NoticeBar setBackgroundColor(int color) { bar.setBackgroundColor(color); return this; }
    public NoticeBar setOffsetY(int offsetY) { bar.setTranslationY(offsetY); return this; }

    public NoticeBar show() {
        if (bar.getParent() == null) {
            parent.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        }
        return this;
    }

    public void dismiss() {
        parent.removeView(bar);
    }
}
