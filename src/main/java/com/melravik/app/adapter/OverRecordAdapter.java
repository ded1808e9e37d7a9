/*
 * Hands context, details and colour straight to AllRecordAdapter and adds nothing, so rows look
 * and behave the same.
 */
package com.melravik.app.adapter;

import android.content.Context;

import com.melravik.app.model.VOAccountDetail;

import java.util.List;

/**
 * 账户明细（已完成）选项卡的列表，行的样式同 AllRecordAdapter。
 */
public class OverRecordAdapter extends AllRecordAdapter {

    public OverRecordAdapter(Context context, List<VOAccountDetail> details, int color) {
        super(context, details, color);
    }
}
