/*
 * Listens for comment-list load events from the detail screen, which pass an index, and reads the
 * activity's loading flag.
 */
package com.melravik.app;

import com.melravik.app.adapter.CommentListCallbacks;

class ShaiDanDetailCommentLoadCallback implements CommentListCallbacks.CommentLoadListener {

    final Activity_ShaiDanDetail activity;

    ShaiDanDetailCommentLoadCallback(Activity_ShaiDanDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Integer index) {
        if (!activity.loading) {
        }
    }
}
