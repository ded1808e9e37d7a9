/*
 * Keeps ProductGridAdapter's grid and countdowns and adds a reset/start pair that stops the
 * countdowns and starts them again around a list change. It also forwards the superclass's
 * near-end hook to the listener given at construction.
 */
package com.melravik.app.adapter;

import android.content.Context;

import com.melravik.app.model.VOProduct;
import com.melravik.app.widget.GridViewWithHeaderAndFooter;

import java.util.List;

/**
 * 最新揭晓宫格：即将揭晓的期显示倒计时；滚到末尾时通知监听。
 */
public class RevealGridAdapter extends ProductGridAdapter {

    public interface OnNearEndListener {
        void onNearEnd(Integer position);
    }

    private final OnNearEndListener nearEndListener;

    public RevealGridAdapter(Context context, GridViewWithHeaderAndFooter gridView, List<VOProduct> products,
                             OnNearEndListener nearEndListener) {
        super(context, gridView, products);
        this.nearEndListener = nearEndListener;
    }

    /**
     * Stops the countdowns before the list is replaced.
     */
    public void reset() {
        stopCountDown();
    }

    /**
     * Counts the new list's remaining times down from now.
     */
    public void start() {
        startCountDown();
    }

    @Override
    void onNearEnd(int position) {
        // The int position is boxed to Integer to match the listener interface.
        nearEndListener.onNearEnd(position);
    }
}
