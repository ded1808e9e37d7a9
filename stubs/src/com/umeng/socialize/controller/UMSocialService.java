package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the umeng social SDK's share and sign-in service. A plain stand-in: nothing is
 * shared and no one signs in. Each action tells its listeners, on the main thread, that it did not
 * happen: a share starts and completes with the status CANCELLED (not 200), a sign-in starts and
 * is cancelled, a profile fetch and a sign-out complete with CANCELLED.
 */
public class UMSocialService {
    /** The status the SDK gives an action the user did not complete. */
    private static final int CANCELLED = 40000;
    private final SocializeEntity entity = new SocializeEntity();
    private final List<SocializeListeners.SnsPostListener> listeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    UMSocialService() {
    }

    public SocializeConfig getConfig() {
        return SocializeConfig.getSocializeConfig();
    }

    public void registerListener(SocializeListeners.SnsPostListener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(SocializeListeners.SnsPostListener listener) {
        listeners.remove(listener);
    }

    /** Nothing is shared, so the content is not kept. */
    public void setShareContent(String text) {
    }

    public void setShareMedia(BaseShareContent content) {
    }

    /** Reports, for the board's first platform, a share that did not happen. */
    public void openShare(Activity activity, boolean forceLogin) {
        mainHandler.post(() -> {
            SHARE_MEDIA platform = getConfig().firstPlatform();
            for (SocializeListeners.SnsPostListener listener : new ArrayList<>(listeners)) {
                listener.onStart();
                listener.onComplete(platform, CANCELLED, entity);
            }
        });
    }

    public void doOauthVerify(Context context, final SHARE_MEDIA platform, final SocializeListeners.UMAuthListener listener) {
        mainHandler.post(() -> {
            listener.onStart(platform);
            listener.onCancel(platform);
        });
    }

    public void getPlatformInfo(Context context, SHARE_MEDIA platform, final SocializeListeners.UMDataListener listener) {
        mainHandler.post(() -> {
            listener.onStart();
            listener.onComplete(CANCELLED, null);
        });
    }

    public void deleteOauth(Context context, SHARE_MEDIA platform, final SocializeListeners.SocializeClientListener listener) {
        mainHandler.post(() -> {
            listener.onStart();
            listener.onComplete(CANCELLED, entity);
        });
    }
}
