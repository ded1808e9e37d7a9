/*
 * Checks the post form in order (title, then content, then at least one selected image). It shows
 * a toast and stops at the first failed check, and calls prepareRequest only when every check
 * passes.
 */
package com.melravik.app;

import android.view.View;

class ShaiDanAddSubmitListener implements View.OnClickListener {

    final Activity_ShaiDan_Add activity;

    ShaiDanAddSubmitListener(Activity_ShaiDan_Add activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.titleEdit.getText().toString().trim().length() <= 0) {
            activity.showToast("标题不能为空");
            return;
        } else if (activity.titleEdit.getText().toString().trim().length() > 20) {
            activity.showToast("标题长度为20字以内");
            return;
        }
        if (activity.contentEdit.getText().toString().trim().length() <= 0) {
            activity.showToast("内容不能为空");
            return;
        }
        if (activity.selectedPaths.size() < 1) {
            activity.showToast("请先上传图片");
            return;
        }
        activity.prepareRequest();
    }
}
