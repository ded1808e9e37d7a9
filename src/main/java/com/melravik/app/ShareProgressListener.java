package com.melravik.app;

import com.melravik.app.config.AppConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.utils.Log;

/**
 * Counts completed posts and asks for a free join after the first successful one.
 */
class ShareProgressListener implements SocializeListeners.SnsPostListener{

    final Activity_super_share activity;

    ShareProgressListener(Activity_super_share activity){
        this.activity = activity;
    }

    public void onComplete(SHARE_MEDIA source, int stCode,
                           SocializeEntity entity) {
        Log.e("share","onComplete");
        activity.shareCount ++;
        Log.e("share","shareTimes=" + activity.shareCount);
        Log.e("share","stcode=" + stCode);
        // shareCount resets in onStart, so this fires only when the first completion since start
        // is a 200 and AppConfig.FREE_JOIN_AFTER_SHARE holds. A 200 after a failed first try does not trigger it.
        if (stCode == 200 && activity.shareCount == 1 && AppConfig.FREE_JOIN_AFTER_SHARE) {
            activity.requestFreeJoin();
        }
    }

    public void onStart() {
        activity.shareCount =0;
        Log.e("share","onStart");
    }

}
