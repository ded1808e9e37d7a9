/*
 * Shows the checkout choices with the same rows and bright background as RedpackageAdapter, and
 * adds no behaviour of its own.
 */
package com.melravik.app.adapter;

import android.content.Context;

import com.melravik.app.model.VOHongBaoResponse;

import java.util.List;

/**
 * 结算时可选的红包列表，行同 RedpackageAdapter。
 */
public class RedpackageSelectAdapter extends RedpackageAdapter {

    public RedpackageSelectAdapter(Context context, List<VOHongBaoResponse> redpackages) {
        super(context, redpackages);
    }
}
