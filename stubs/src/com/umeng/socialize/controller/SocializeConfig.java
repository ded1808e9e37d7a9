package com.umeng.socialize.controller;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stands in for the umeng social SDK's shared configuration: the share board's platforms, in order, and the sign-in handlers added. */
public class SocializeConfig {
    private static final SocializeConfig config = new SocializeConfig();
    private final List<SHARE_MEDIA> platforms = new ArrayList<>(Arrays.asList(SHARE_MEDIA.values()));
    private final Map<Integer, UMSsoHandler> ssoHandlers = new HashMap<>();

    public static SocializeConfig getSocializeConfig() {
        return config;
    }

    public void setPlatforms(SHARE_MEDIA... media) {
        platforms.clear();
        platforms.addAll(Arrays.asList(media));
    }

    public void removePlatform(SHARE_MEDIA... media) {
        platforms.removeAll(Arrays.asList(media));
    }

    /** Moves the given platforms that are on the board to its front, in this order. */
    public void setPlatformOrder(SHARE_MEDIA... media) {
        List<SHARE_MEDIA> first = new ArrayList<>();
        for (SHARE_MEDIA platform : media) if (platforms.remove(platform)) first.add(platform);
        platforms.addAll(0, first);
    }

    public void setSsoHandler(UMSsoHandler handler) {
        ssoHandlers.put(handler.requestCode, handler);
    }

    /** The handler whose sign-in answers with this request code, or null. */
    public UMSsoHandler getSsoHandler(int requestCode) {
        return ssoHandlers.get(requestCode);
    }

    SHARE_MEDIA firstPlatform() {
        return platforms.isEmpty() ? null : platforms.get(0);
    }
}
