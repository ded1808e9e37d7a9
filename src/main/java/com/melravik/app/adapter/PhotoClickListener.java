package com.melravik.app.adapter;

import android.view.View;

import com.melravik.app.Activity_ShaiDan_Add;
import com.zhaisoft.lib.photopicker.utils.PhotoPickerIntent;

/**
 * A tap on a chosen photo reopens the picker so the selection can be changed; the screen takes the
 * result under request code 1, as its own select button does.
 */
class PhotoClickListener implements View.OnClickListener {
    final PhotoAdapter adapter;

    PhotoClickListener(PhotoAdapter adapter, int position) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.context instanceof Activity_ShaiDan_Add) {
            PhotoPickerIntent intent = new PhotoPickerIntent(adapter.context);
            intent.setPhotoCount(9);
            ((Activity_ShaiDan_Add) adapter.context).startPhotoPicker(intent);
        }
    }
}
